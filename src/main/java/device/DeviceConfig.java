/*
 * A process-wide debug flag, false until some code sets it.
 */
package device;

public class DeviceConfig {

    public static boolean debug;
}
