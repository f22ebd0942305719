package settings;

import com.blankj.utilcode.util.EncryptUtils;

import java.lang.reflect.Type;

import kvstore.KeyValueStore;

/**
 * Static access to the key-value store: each getter returns the stored value, else the default.
 */
public class AdCache {

    public static <T> T get(String key, Type type) {
        return KeyValueStore.facade.get(key, type);
    }

    public static String get(String key, String def) {
        String value = get(key, String.class);
        return value == null ? def : value;
    }

    public static boolean get(String key, boolean def) {
        Boolean value = get(key, Boolean.class);
        return value == null ? def : value;
    }

    public static int get(String key, int def) {
        Integer value = get(key, Integer.class);
        return value == null ? def : value;
    }

    public static long get(String key, long def) {
        Long value = get(key, Long.class);
        return value == null ? def : value;
    }

    public static float get(String key, float def) {
        Float value = get(key, Float.class);
        return value == null ? def : value;
    }

    public static void put(String key, Object value) {
        KeyValueStore.facade.put(key, value);
    }

    // A stable hash of the text, used as a key.
    public static String hashKey(String key) {
        return EncryptUtils.encryptMD5ToString(key);
    }
}
