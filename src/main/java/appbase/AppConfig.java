/*
 * Process-wide static slots for the application instance and a debug flag.
 */
package appbase;

public class AppConfig {

    public static BaseApplication app;
    public static boolean debug;
}
