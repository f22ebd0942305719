package kvstore;

import java.lang.reflect.Type;

/**
 * The app's key-value store. Values are kept as JSON, so any object, lists included, can be
 * stored and read back with its type.
 */
public interface StoreFacade {

    /** The stored value read as type, or null when the key is missing or holds another type. */
    <T> T get(String key, Type type);

    void put(String key, Object value);

    void delete(String key);
}
