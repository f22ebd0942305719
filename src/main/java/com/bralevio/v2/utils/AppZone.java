/*
 * Finds a working server host at run time. fetchHosts downloads a JSON host list from the first
 * source in hostUrls that answers, picks the entry whose project is "v2", and hands its hosts to
 * pickHost. pickHost probes each host in turn and saves the first healthy one under "projectHost"
 * in AdCache. All requests are blocking OkHttp calls on one shared client, so these methods must
 * run off the main thread. Every failure is swallowed and leaves the stored host unchanged.
 */
package com.bralevio.v2.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.bralevio.v2.model.HostEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import settings.AdCache;

public class AppZone {

    public static OkHttpClient httpClient = new OkHttpClient();

    // Host list sources, tried in order until one answers
    public static String[] hostUrls = {
            "https://cdn.hosts.example/host/index.js",
            "https://jihulab.com/sample-user/sample-repo/-/raw/main/index.js"
    };
    /**
     * Index of the source to try next; the shown code only raises it and never resets it, so later
     * calls start from the last source reached.
     */
    public static int hostIndex = 0;

    // Stores the first host whose check endpoint answers "ok"
    public static void pickHost(List<String> hosts) {
        for (String host : hosts) {
            // Stays empty when the request or read throws, so that host counts as failed and the
            // loop moves on; if no host answers "ok", nothing is stored.
            String reply = "";
            try {
                Request request = new Request.Builder()
                        .url(host + "/check")
                        .build();
                reply = httpClient.newCall(request).execute().body().string();
            } catch (Exception ignored) {
            }
            if ("ok".equals(reply)) {
                Log.d("TTT", host);
                AdCache.put("projectHost", host);
                break;
            }
        }
    }

    public static void fetchHosts() {
        String url = hostUrls[hostIndex];
        String json = "";
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = httpClient.newCall(request).execute();
            if (response.code() == 200) {
                json = response.body().string();
            }
            response.close();
        } catch (Exception ignored) {
        }
        // An empty body or a non-200 answer moves on to the next source through a recursive call,
        // which does its own parsing; this frame then returns at the next check because its own
        // json is still empty.
        if (TextUtils.isEmpty(json) && hostIndex < hostUrls.length - 1) {
            hostIndex += 1;
            fetchHosts();
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // A null or malformed list, or an entry whose hosts list is null, throws inside this
            // try and is ignored.
            Type type = new TypeToken<ArrayList<HostEntity>>() {
            }.getType();
            List<HostEntity> hosts = new Gson().fromJson(json, type);
            for (HostEntity host : hosts) {
                // Only the first entry with project "v2" is used.
                if ("v2".equals(host.project)) {
                    pickHost(host.hosts);
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

}
