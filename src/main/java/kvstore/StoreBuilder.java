package kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Holds what a store is built on: the app's SharedPreferences file and the Gson that writes the
 * values.
 */
public class StoreBuilder {

    public final SharedPreferences prefs;
    public final Gson gson = new Gson();

    public StoreBuilder(Context context) {
        prefs = context.getSharedPreferences("kvstore", Context.MODE_PRIVATE);
    }
}
