/*
 * Subclasses supply the identity strings through the abstract getters. The lifecycle callbacks
 * push each created activity onto ActivityStack and remove it when it is destroyed, so the top of
 * the stack is the most recently created activity still alive.
 */
package appbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import activities.ActivityStack;

/**
 * The application base: starts utilcode, keeps ActivityStack up to date and declares the values
 * that RequestInterceptor sends as headers.
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcode is set up first, so Utils.getApp() works for later code such as ActionRunnable.
        Utils.init(this);
        // Unregistering first keeps a second onCreate from registering the same callbacks twice,
        // which would push every activity twice.
        unregisterActivityLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(this);
    }

    public abstract String getAppId();

    public abstract String getVersionCode();

    public abstract String getServiceVersion();

    public abstract String getChannel();

    public abstract String getLibVersionCode();

    public abstract String getBuildType();

    // Not getDeviceId(): Context.getDeviceId() (API 34) returns int.
    public abstract String getAppDeviceId();

    public abstract String getVendorCode();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Pushed at creation, so an activity is on the stack even before it becomes visible.
        ActivityStack.activities.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity wherever it sits in the stack, not only from the top.
        ActivityStack.activities.remove(activity);
    }

    /**
     * The remaining callbacks leave the stack alone.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
