/*
 * Robolectric tests of the launcher screen: each test seeds the cache through AdCache, starts
 * MainActivity against the server that TestSupport runs, and then checks tabs, stored settings,
 * logins, dialogs and key handling. The other test classes in this package reuse start, item,
 * click, tab and shown, so their waiting and layout rules matter beyond this file. shown counts
 * every dialog ShadowDialog has recorded in the test, including dialogs from earlier starts.
 * Checks after a repeated start therefore compare counts taken before and after an action, or add
 * up the totals.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.model.TrdLoginEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.HomeStyleDialog;
import app.dialog.SystemTipsDialog;
import settings.AdCache;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * Base address of the test server; expected URLs such as the spider script address are built
     * from it.
     */
    String url;

    @Before
    public void setUp() {
        // The server must run before any start, because start waits for the system check's notice
        // and the stored config comes from the server's reply.
        url = TestSupport.server();
    }

    /**
     * Counts dialogs of the given class among all dialogs ShadowDialog has recorded as shown,
     * whether open or already dismissed; isInstance also counts subclasses.
     */
    static long shown(Class<?> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    // Starts the launcher and waits for the system check's notice
    static MainActivity start() {
        // Taking the count first means a notice left from an earlier start in the same test cannot
        // end the wait; the await returns only once one more notice has appeared.
        long tips = shown(SystemTipsDialog.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> shown(SystemTipsDialog.class) > tips);
        return activity;
    }

    static View item(RecyclerView rv, int position) {
        // Wide enough to lay out every item
        int spec = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 5000, 5000);
        // findViewHolderForAdapterPosition returns null for a position without a laid-out holder,
        // so a position past the adapter's items throws a NullPointerException here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(RecyclerView rv, int position) {
        item(rv, position).performClick();
        // Lets work posted by the click run, so the tab switch is done before the caller checks
        // fragment state.
        TestSupport.idle(0);
    }

    /**
     * Looks up a tab's fragment by its tag, such as "首页" or "我的"; the result is null if no
     * fragment was added under that tag.
     */
    static Fragment tab(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tabClickShowsOtherTabAndHidesFirst() {
        MainActivity activity = start();
        // Position 1 of the bottom tab row selects the "我的" tab, and position 0 selects "首页"; only
        // one of the two is visible at a time.
        click(activity.binding.mainBottomTabRv, 1);
        assertFalse(tab(activity, "我的").isHidden());
        assertTrue(tab(activity, "首页").isHidden());
        // selectedPosition follows the clicked row item.
        assertEquals(1, activity.tabAdapter.selectedPosition);
        click(activity.binding.mainBottomTabRv, 0);
        assertFalse(tab(activity, "首页").isHidden());
        assertTrue(tab(activity, "我的").isHidden());
    }

    @Test
    public void systemCheckStoresConfigAndShowsNotice() {
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // These three values come from the server's system check reply and are read back through
        // AppSettings after start returns.
        assertEquals(url + "/spider/script.js", AppSettings.getSystemConfig().spiderUrl);
        assertEquals(3, AppSettings.getServiceVersion());
        assertEquals(4, AppSettings.getSourceDefines().size());
    }

    @Test
    public void loginStoresEachWayAndSkipsSourceWithoutNeedLogin() {
        // The system config and the source list are put in the cache before start, so the login
        // step works from these four defines.
        SystemConfig config = new SystemConfig();
        config.spiderUrl = url + "/spider/script.js";
        AdCache.put("systemConfig", config);
        // iku would log in over HTTP, but this define says it needs none
        List<SourceDefine> defines = new Gson().fromJson("[{source:'iku',needLogin:false,sourceType:'http'},"
                + "{source:'spx',needLogin:true,sourceType:'spider'},{source:'spy',needLogin:true,sourceType:'spider',"
                + "spiderApi:'" + url + "/spider/api'},{source:'free',needLogin:true,sourceType:'http'}]",
                new TypeToken<List<SourceDefine>>() {
                }.getType());
        AdCache.put("sourceDefines", defines);
        start();
        // Logins finish asynchronously, so the test waits for both spider sources before it checks
        // their tokens.
        TestSupport.await(() -> login("spx") != null && login("spy") != null);
        // spx has no spiderApi and gets a token with the spider-spx- prefix; spy names its own
        // spiderApi and gets a token without the spider- prefix.
        assertTrue(login("spx").token.startsWith("spider-spx-"));
        assertFalse(login("spy").token.startsWith("spider-"));
        assertNull(login("iku"));
        // free needs a login here but the server refuses it: nothing stored
        assertNull(login("free"));

        // Flipping needLogin on the same list and caching it again makes the second start log iku
        // in; the await itself is the check.
        defines.get(0).needLogin = true;
        AdCache.put("sourceDefines", defines);
        start();
        TestSupport.await(() -> login("iku") != null);
    }

    /**
     * Logins are cached per source under "trdLogin_" plus the source name; null means none is
     * stored.
     */
    static TrdLoginEntity login(String source) {
        return AdCache.get("trdLogin_" + source, TrdLoginEntity.class);
    }

    @Test
    public void homeStylePromptComesOnceAfter1400ms() {
        // showMoreStyle enables the delayed home style prompt.
        SystemConfig config = new SystemConfig();
        config.showMoreStyle = true;
        AdCache.put("systemConfig", config);
        // Starting takes some of the fake clock's time
        start();
        // Trace: start plus 1300 ms is still short of the delay, and 100 ms more reaches it, so
        // the count goes from 0 to 1.
        TestSupport.idle(1300);
        assertEquals(0, shown(HomeStyleDialog.class));
        TestSupport.idle(100);
        assertEquals(1, shown(HomeStyleDialog.class));
        // Showing the prompt clears the autoShowHomeStyle flag, so after the second start and a
        // full 1400 ms the total stays at 1.
        assertFalse(AdCache.get("autoShowHomeStyle", true));
        start();
        TestSupport.idle(1400);
        assertEquals(1, shown(HomeStyleDialog.class));
    }

    @Test
    public void menuKeyReachesContainerInHomeStyle1() {
        // homeStyle 1 puts a MainMediaContainerFragment under the "首页" tag instead of the site
        // list.
        AdCache.put("homeStyle", 1);
        MainActivity activity = start();
        MainMediaContainerFragment container = (MainMediaContainerFragment) tab(activity, "首页");
        // dispatchKeyEvent returns true when the menu key is handled, and the container responds
        // by creating its filterDialog.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertNotNull(container.filterDialog);
    }

    @Test
    public void mainActivity2ShowsContainer() {
        // MainActivity2 is built on its own, with no start helper and no wait; only the type and
        // visibility of the fragment under the home tag are checked.
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("首页");
        assertTrue(fragment instanceof MainMediaContainerFragment);
        assertTrue(fragment.isAdded() && !fragment.isHidden());
    }
}
