package kvstore;

/**
 * The store in use, set by the application at start.
 */
public class KeyValueStore {

    public static StoreFacade facade;
}
