/*
 * Sets up process-wide services at startup and supplies fixed app metadata to the base class.
 * onCreate builds the key-value store facade and starts host discovery on a background thread. It
 * then takes a cached project host as the API base URL when one is saved, and configures the HTTP
 * client and analytics. exitApp finishes every tracked activity and then ends the process.
 */
package com.bralevio.v2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bralevio.v2.utils.HostDiscovery;
import com.lib.net.HttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;


import java.util.concurrent.TimeUnit;

import activities.ActivityStack;
import appbase.AppConfig;
import appbase.BaseApplication;
import device.DeviceConfig;
import device.DeviceIdProvider;
import kvstore.DefaultStoreFacade;
import kvstore.KeyValueStore;
import kvstore.StoreBuilder;
import kvstore.StoreUtils;
import main.ApiHost;

import network.AppProxySelector;
import network.RequestInterceptor;
import network.RequestManager;

import okhttp3.OkHttpClient;

import settings.AdCache;
import settings.AppSettings;

public class IApplication extends BaseApplication {

    /**
     * onCreate assigns this, and exitApp and the config setup read it, so both rely on onCreate
     * having run.
     */
    public static IApplication instance;

    public static void exitApp() {
        MobclickAgent.onKillProcess(instance);
        ActivityStack stack = ActivityStack.getInstance();
        // The loop stops early if the stack reports no current activity, so a null top entry
        // cannot spin forever.
        while (!ActivityStack.activities.empty()) {
            Activity activity = stack.currentActivity();
            if (activity == null) {
                break;
            }
            activity.finish();
            ActivityStack.activities.remove(activity);
        }
        Log.e("activity销毁", "activity销毁");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StoreUtils.checkNull("Context", this);
        // Replaces any earlier facade with one backed by a new StoreBuilder on this context.
        KeyValueStore.facade = null;
        StoreBuilder storeBuilder = new StoreBuilder(this);
        KeyValueStore.facade = new DefaultStoreFacade(storeBuilder);
        new Thread(HostDiscovery.INSTANCE).start();
        // A saved projectHost overrides the default ApiHost.url; an empty value keeps the default.
        if (!TextUtils.isEmpty(AdCache.get("projectHost", ""))) {
            ApiHost.url = AdCache.get("projectHost", "");
        }

        AppConfig.app = IApplication.instance;
        AppConfig.debug = false;
        DeviceConfig.debug = false;

        // This is read after the override above, so the HTTP client's base URL is the cached host
        // when one exists.
        String baseUrl = ApiHost.url;
        RequestManager.instance = new RequestManager();
        HttpClient.baseUrl = baseUrl;
        // OKHttp初始化
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)  // 设置连接超时时间
                .readTimeout(60000L, TimeUnit.MILLISECONDS)     // 设置读取超时时间
                .addInterceptor(RequestInterceptor.instance)
                .proxySelector(new AppProxySelector())
                .build());

        UMConfigure.setLogEnabled(false);
        // 预初始化
        UMConfigure.preInit(IApplication.instance, "YOUR_UMENG_APP_KEY", "browser");
        // Full init follows preInit with the same key and channel, using the phone device type.
        UMConfigure.init(IApplication.instance, "YOUR_UMENG_APP_KEY", "browser", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public String getAppId() {
        return "iku.browser";
    }

    @Override
    public String getVersionCode() {
        return "13000";
    }

    @Override
    public String getServiceVersion() {
        return "" + AppSettings.getServiceVersion();
    }

    @Override
    public String getChannel() {
        return "browser";
    }

    @Override
    public String getLibVersionCode() {
        return "102";
    }

    @Override
    public String getBuildType() {
        return "";
    }

    @Override
    public String getAppDeviceId() {
        return DeviceIdProvider.getDeviceId();
    }

    @Override
    public String getVendorCode() {
        return "133";
    }
}
