/*
 * Implements the store on the builder's SharedPreferences, writing each value as a Gson JSON
 * string under its key and reading it back with the caller's type.
 */
package kvstore;

import java.lang.reflect.Type;

public class DefaultStoreFacade implements StoreFacade {

    public final StoreBuilder builder;

    public DefaultStoreFacade(StoreBuilder builder) {
        this.builder = builder;
    }

    @Override
    public <T> T get(String key, Type type) {
        String json = builder.prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return builder.gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void put(String key, Object value) {
        builder.prefs.edit().putString(key, builder.gson.toJson(value)).apply();
    }

    @Override
    public void delete(String key) {
        builder.prefs.edit().remove(key).apply();
    }
}
