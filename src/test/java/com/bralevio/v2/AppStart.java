/*
 * Starts the whole app under Robolectric against a local stub server and prints what the main
 * screen shows: the API host, the tab names, the visible fragments and every visible text. It
 * asserts nothing; the printout is the result.
 */
package com.bralevio.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevio.v2.model.MainTabEntity;
import com.bralevio.v2.utils.AppZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AdCache;
import stubserver.StubServer;

/**
 * The app's start on this machine, where Robolectric is the host: run by name with
 * mvn -B -ntp test -Dtest=AppStart (the suite's name patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        String url = StubServer.start();
        // Stored before the restart below, so that the start reads this host rather than the
        // default in ApiHost.
        AdCache.put("projectHost", url);
        // Discovery reads its host list from the stub as well, starting at the first entry.
        AppZone.hostUrls = new String[]{url + "/host/index.js"};
        AppZone.hostIndex = 0;
        // Robolectric built IApplication before the host was stored: start it again, as a relaunch does
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles for about three seconds of real time, so background replies and the callbacks they
        // post have landed before the screen is read.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TestSupport.idle(100);
        }
        System.out.println("API host: " + url);
        StringBuilder tabs = new StringBuilder();
        for (MainTabEntity tab : activity.tabAdapter.getData()) {
            tabs.append(tab.name).append(' ');
        }
        System.out.println("Tabs: " + tabs.toString().trim());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                System.out.println("On screen: " + fragment.getClass().getSimpleName());
            }
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Texts shown:" + texts);
    }

    /**
     * Walks the views depth first: a view that isn't VISIBLE is skipped along with all its
     * children, and empty TextViews add nothing; each text goes on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
