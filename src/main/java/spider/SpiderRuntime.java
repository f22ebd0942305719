/*
 * Runtimes are cached by source in a static map: get returns the cached one, or fetches the script
 * over HTTP with the source as a query parameter, evaluates it into a fresh Rhino scope and caches
 * it only on success. Every use of the scope, in the constructor and in call, enters a Rhino
 * Context and exits it in finally on the same thread. hasMethod lets a caller test a name before
 * call, which casts the named property to a Function.
 */
package spider;

import com.zhy.http.okhttp.OkHttpUtils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import settings.AppSettings;
import tools.LogUtil;

/**
 * A source's spider: the JavaScript at SystemConfig.spiderUrl (asked for with that source), run
 * with Rhino. Loaded once per source; a script that can't be had leaves it without methods.
 */
public final class SpiderRuntime {

    /**
     * Holds only runtimes whose script loaded; reads and writes happen inside the synchronized
     * get.
     */
    public static final Map<String, SpiderRuntime> runtimes = new HashMap<>();

    public final String source;
    public final Scriptable scope;

    public SpiderRuntime(String source, String script) {
        this.source = source;
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
            // The source name becomes the script's file name in Rhino error messages; an empty
            // script defines nothing.
            cx.evaluateString(scope, script, source + ".js", 1, null);
        } finally {
            Context.exit();
        }
    }

    public static synchronized SpiderRuntime get(String source) {
        SpiderRuntime runtime = runtimes.get(source);
        if (runtime != null) {
            return runtime;
        }
        try {
            runtime = new SpiderRuntime(source, load(source));
            runtimes.put(source, runtime);
            return runtime;
        } catch (Exception e) {
            LogUtil.log("SpiderRuntime", source + " " + e);
            // This fallback is not cached, so the next get for the same source tries the download
            // again.
            return new SpiderRuntime(source, "");
        }
    }

    // Fetched on its own thread, as the caller may be the main thread
    public static String load(String source) throws Exception {
        HttpUrl url = HttpUrl.get(AppSettings.getSystemConfig().spiderUrl).newBuilder()
                .addQueryParameter("source", source).build();
        FutureTask<String> task = new FutureTask<>(() -> {
            try (Response response = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                return response.body().string();
            }
        });
        new Thread(task).start();
        // Blocks until the download ends; a failed request arrives here wrapped in an
        // ExecutionException.
        return task.get();
    }

    public boolean hasMethod(String name) {
        return ScriptableObject.getProperty(scope, name) instanceof Function;
    }

    // An object the function returns is handed on as its JSON
    public String call(String name, Object... args) {
        Context cx = enter();
        try {
            // If the script doesn't define this name, the cast throws ClassCastException.
            Function function = (Function) ScriptableObject.getProperty(scope, name);
            Object result = function.call(cx, scope, scope, args);
            if (result instanceof Scriptable) {
                return (String) NativeJSON.stringify(cx, scope, result, null, null);
            }
            return Context.toString(result);
        } finally {
            Context.exit();
        }
    }

    // Interpreted, as Android can't load generated classes
    private static Context enter() {
        Context cx = Context.enter();
        // Level -1 selects Rhino's interpreter instead of compiling the script to bytecode.
        cx.setOptimizationLevel(-1);
        return cx;
    }
}
