package com.lib.net;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import j1.JsonCallback;
import main.ApiHost;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the API server at baseUrl through the client handed to OkHttpUtils.initClient; the
 * callback runs on the main thread.
 */
public class HttpClient {

    public static String baseUrl = ApiHost.url;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    // Params go in the query.
    public static void get(String path, Map<String, String> params, JsonCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url.build()).build(), callback);
    }

    // Params go in a form body.
    public static void post(String path, Map<String, String> params, JsonCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), "" + param.getValue());
        }
        send(new Request.Builder().url(baseUrl + path).post(body.build()).build(), callback);
    }

    // Also for an address outside the API server (a source's spider API).
    public static void send(Request request, JsonCallback callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFail(-1, "" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                handler.post(() -> callback.onResponse(body));
            }
        });
    }
}
