/*
 * Robolectric tests of the app's start and network layer against a local HTTP server that is
 * started once for the class. The server's handler keeps the headers and URI of the last /api/
 * request in static fields, answers /check with ok and /hosts with a list naming itself, and gives
 * any other path an empty-list envelope. After each test, discovery is pointed back at that
 * server, and exitApp, which ends the process, is tested in a child JVM.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.OrderEntity;
import com.bralevio.v2.utils.AppZone;
import com.lib.net.HttpClient;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceIdProvider;
import j1.JsonCallback;
import loader.RequestLoader;
import main.ApiHost;
import settings.AdCache;

@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    static String host;
    static Headers headers;
    static String path;

    // A host of our own that keeps the request it gets; discovery finds only itself here.
    @BeforeClass
    public static void hostServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the host address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            // Only /api/ requests are kept, so the discovery and check calls that a start makes
            // don't overwrite the request under test.
            if (p.startsWith("/api/")) {
                headers = ex.getRequestHeaders();
                path = ex.getRequestURI().toString();
            }
            byte[] body = (p.equals("/check") ? "ok" : p.equals("/hosts") ? "[{\"project\":\"v2\",\"hosts\":[\"" + host + "\"]}]"
                    : "{\"code\":0,\"msg\":\"\",\"data\":{\"list\":[],\"lastPage\":true}}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // @After has not run before the first test, so the discovery list is set here as well.
        new AppStartJobsTest().ownHosts();
    }

    // Each start runs discovery; pointed here, it can only store this host.
    @After
    public void ownHosts() {
        AppZone.hostUrls = new String[]{host + "/hosts"};
        AppZone.hostIndex = 0;
    }

    @Test
    public void startSendsFirstRequestToStoredHostWithHeaders() {
        // Discovery that an earlier start left running may still store the stub server's host.
        TestSupport.await(() -> !Thread.getAllStackTraces().values().stream().anyMatch(s -> Arrays.toString(s).contains("AppZone")));
        // Puts back the built-in default, so a pass shows that the start switched to the stored
        // projectHost.
        ApiHost.url = "http://api.hosts.example";
        AdCache.put("projectHost", host);
        RuntimeEnvironment.getApplication().onCreate();
        boolean[] done = {false};
        RequestLoader.loadAd("play", new JsonCallback<AdEntity>(IApplication.instance, AdEntity.class) {
            @Override
            public void onListSuccess(List<AdEntity> list, boolean lastPage) {
                done[0] = true;
            }
        });
        TestSupport.await(() -> done[0]);
        // This is the full URI with its query, as kept by the handler, so both the path and the
        // type parameter are checked.
        assertEquals("/api/ad/list?type=play", path);
        assertEquals("13000", headers.getFirst("versionCode"));
        assertEquals("iku.browser", headers.getFirst("appId"));
        assertEquals(DeviceIdProvider.getDeviceId(), headers.getFirst("deviceId"));
    }

    @Test
    public void hostDiscoveryStoresFirstHostThatAnswersOk() {
        String url = TestSupport.server();
        AppZone.hostIndex = 0;
        // Cleared, so the value read below can only come from this discovery run; the assertion
        // follows directly, so the test relies on fetchHosts storing the host before it returns.
        AdCache.put("projectHost", "");
        AppZone.fetchHosts();
        // The stub lists url + "/down" (no "ok") before url.
        assertEquals(url, AdCache.get("projectHost", ""));
    }

    @Test
    public void envelopeBranchesReachTheirCallbacks() throws Exception {
        TestSupport.server();
        Map<String, Object> got = new HashMap<>();
        RequestLoader.loadAd("play", new JsonCallback<AdEntity>(IApplication.instance, AdEntity.class) {
            @Override
            public void onListSuccess(List<AdEntity> list, boolean lastPage) {
                got.put("list", list.get(0).type + lastPage);
            }
        });
        HttpClient.post("/api/order/wxqrcode", new HashMap<>(), new JsonCallback<OrderEntity>(IApplication.instance, OrderEntity.class) {
            @Override
            public void onSuccess(OrderEntity data) {
                got.put("object", data.orderSn);
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("orderSn", "none");
        HttpClient.get("/api/order/info", params, failure(got, "error"));
        // The three requests run at once and each callback adds one key, so a size of 3 means all
        // of them have answered.
        TestSupport.await(() -> got.size() == 3);
        // type and lastPage are joined by string concatenation: play and true give playtrue.
        assertEquals("playtrue", got.get("list"));
        assertTrue(((String) got.get("object")).startsWith("SN"));
        assertEquals("404 订单不存在", got.get("error"));

        // A port opened and closed at once has no listener, so the request can't connect, and the
        // assertion below expects onFail with code -1.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        HttpClient.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        HttpClient.get("/api/order/info", params, failure(got, "failed"));
        TestSupport.await(() -> got.containsKey("failed"));
        assertTrue(((String) got.get("failed")).startsWith("-1 "));
    }

    /**
     * Only onFail is overridden; it records the code and message as "code msg" under the given
     * key.
     */
    static JsonCallback<OrderEntity> failure(Map<String, Object> got, String key) {
        return new JsonCallback<OrderEntity>(IApplication.instance, OrderEntity.class) {
            @Override
            public void onFail(int code, String msg) {
                got.put(key, code + " " + msg);
            }
        };
    }

    // exitApp ends in System.exit, so it runs in a child JVM (ExitAppRun).
    @Test
    public void exitAppFinishesActivitiesAndEndsProcess() throws Exception {
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Drobolectric.usePreinstrumentedJars=false",
                "-cp", System.getProperty("java.class.path"), "org.junit.runner.JUnitCore", ExitAppRun.class.getName())
                .redirectErrorStream(true).start();
        // Reading all output, with stderr merged in, before waitFor keeps the child from stalling
        // on a full pipe.
        String out = new String(child.getInputStream().readAllBytes());
        assertEquals(out, 0, child.waitFor());
        // This text is printed by the shutdown hook that ExitAppRun adds, so it shows that the
        // process exited with the activity finishing and the stack empty.
        assertTrue(out, out.contains("exit: finishing=true stack=0"));
    }
}
