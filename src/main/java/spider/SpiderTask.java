package spider;

import com.bralevio.v2.utils.AppRestarter;

import j1.JsonCallback;

/**
 * Runs a spider call off the main thread and hands its JSON reply to the callback on the main
 * thread. Kind 2 is the login, trdLogin(source).
 */
public final class SpiderTask implements Runnable {
    public final SpiderRuntime runtime;
    public final JsonCallback<?> callback;
    public final int kind;

    public SpiderTask(SpiderRuntime runtime, JsonCallback<?> callback, int kind) {
        this.runtime = runtime;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                try {
                    String json = runtime.call("trdLogin", runtime.source);
                    AppRestarter.runDelayed(() -> callback.onResponse(json), 0L);
                } catch (RuntimeException e) {
                    AppRestarter.runDelayed(() -> callback.onFail(-1, "" + e.getMessage()), 0L);
                }
                return;
            default:
                return;
        }
    }
}
