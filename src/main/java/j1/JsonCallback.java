/*
 * Base for API reply handlers: HttpClient passes the raw body to onResponse, which parses the
 * envelope and calls exactly one of onSuccess, onListSuccess or onFail.
 */
package j1;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the reply envelope {"code":0,"msg":"","data":…}: code 0 with an object calls onSuccess,
 * with {"list":[…],"lastPage":b} onListSuccess; another code, or a failed call, onFail.
 */
public class JsonCallback<T> {

    /**
     * The element class; list pages are read as a List of it through TypeToken.
     */
    public final Class<T> type;

    /**
     * context is not kept.
     */
    public JsonCallback(Context context, Class<T> type) {
        this.type = type;
    }

    public void onSuccess(T data) {
    }

    public void onListSuccess(List<T> list, boolean lastPage) {
    }

    public void onFail(int code, String msg) {
    }

    // Dispatches on the calling thread.
    public void onResponse(String body) {
        int code;
        String msg;
        JsonElement data;
        try {
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            // A missing code makes getAsInt throw NullPointerException, caught below as a parse
            // failure.
            code = root.get("code").getAsInt();
            // A missing or JSON-null msg becomes an empty string.
            msg = root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : "";
            data = root.get("data");
        } catch (RuntimeException e) {
            onFail(-1, "" + e.getMessage());
            return;
        }
        if (code != 0) {
            onFail(code, msg);
            return;
        }
        Gson gson = new Gson();
        // Both keys are needed; an object with only list is parsed as a single T.
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("list") && data.getAsJsonObject().has("lastPage")) {
            JsonObject page = data.getAsJsonObject();
            List<T> list;
            try {
                list = gson.fromJson(page.get("list"), TypeToken.getParameterized(List.class, type).getType());
            } catch (RuntimeException e) {
                onFail(-1, "" + e.getMessage());
                return;
            }
            onListSuccess(list, page.get("lastPage").getAsBoolean());
            return;
        }
        T result;
        try {
            // Missing data gives a null result, which still goes to onSuccess.
            result = gson.fromJson(data, type);
        } catch (RuntimeException e) {
            onFail(-1, "" + e.getMessage());
            return;
        }
        onSuccess(result);
    }
}
