/*
 * An OkHttp interceptor that copies the running application's ids and version values into headers
 * on each outgoing request, then passes the rebuilt request down the chain; the shared instance
 * holds no state of its own.
 */
package network;

import java.io.IOException;

import appbase.AppConfig;
import appbase.BaseApplication;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the application's values as headers on every request.
 */
public class RequestInterceptor implements Interceptor {

    public static final RequestInterceptor instance = new RequestInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        BaseApplication app = AppConfig.app;
        Request.Builder builder = chain.request().newBuilder();
        // Before AppConfig.app is set, the request goes on unchanged, with none of these headers.
        if (app != null) {
            // header replaces any earlier value of the same name instead of adding a second one.
            builder.header("appId", app.getAppId())
                    .header("versionCode", app.getVersionCode())
                    .header("serviceVersion", app.getServiceVersion())
                    .header("channel", app.getChannel())
                    .header("libVersionCode", app.getLibVersionCode())
                    .header("buildType", app.getBuildType())
                    .header("deviceId", app.getAppDeviceId())
                    .header("vendorCode", app.getVendorCode());
        }
        return chain.proceed(builder.build());
    }
}
