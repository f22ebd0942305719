package com.bralevio.v2.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay.
 */
public class AppRestarter {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
