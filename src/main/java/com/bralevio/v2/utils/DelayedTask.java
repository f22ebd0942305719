package com.bralevio.v2.utils;

import android.os.Handler;

/**
 * Sends its handler one message after a delay; cancel drops a pending one.
 */
public class DelayedTask {

    public static final int WHAT = 1;
    public final Handler handler;

    public DelayedTask(Handler handler) {
        this.handler = handler;
    }

    public void schedule(long delayMillis) {
        handler.sendEmptyMessageDelayed(WHAT, delayMillis);
    }

    public void cancel() {
        handler.removeMessages(WHAT);
    }
}
