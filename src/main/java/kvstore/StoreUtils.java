/*
 * Throws NullPointerException naming the argument when a required value is null.
 */
package kvstore;

public class StoreUtils {

    public static void checkNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}
