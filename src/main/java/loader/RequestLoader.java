/*
 * Requests the ad list for one type, passed as the query parameter type, via HttpClient.get.
 */
package loader;

import com.lib.net.HttpClient;

import java.util.HashMap;

import j1.JsonCallback;

public class RequestLoader {

    public static void loadAd(String type, JsonCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpClient.get("/api/ad/list", params, callback);
    }
}
