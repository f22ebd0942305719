package com.bralevio.v2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevio.v2.utils.AppZone;
import com.lib.net.HttpClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import main.ApiHost;
import stubserver.StubServer;

/** Shared by the tests: the stub API server and waiting on the paused main looper. */
public final class TestSupport {

    /** Starts the stub server once and points the app's addresses at it. */
    public static String server() {
        String url = StubServer.start();
        HttpClient.baseUrl = url;
        ApiHost.url = url;
        AppZone.hostUrls = new String[]{url + "/host/index.js"};
        AppZone.hostIndex = 0;
        return url;
    }

    /** Runs the main looper until the condition holds; work on other threads gets short sleeps. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper has due within the given time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
