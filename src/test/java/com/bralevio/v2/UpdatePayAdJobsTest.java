/*
 * Tests the update, contribution and ad dialogs against the local stub server. setUp points the
 * app at the server, enables the update check and ad dialog in the stored config, and resets
 * AppUpdater's static dialog. Tests wait on the paused main looper with TestSupport.await, or with
 * settle when network replies must arrive without advancing looper time. Polling is observed
 * through each dialog's DelayedTask handler and its WHAT message. Started intents are read from
 * the application.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.utils.AppUpdater;
import com.bralevio.v2.utils.DelayedTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AdStatusDialog;
import app.dialog.ContributeDialog;
import app.dialog.PlayAdDialog;
import app.dialog.UpdateDialog;
import event.MessageEvent;
import settings.AdCache;
import settings.AppSettings;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePayAdJobsTest {

    Activity activity;
    List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        SystemConfig config = new SystemConfig();
        config.checkUpdate = true;
        config.showAdDialog = true;
        AdCache.put("systemConfig", config);
        // updateDialog is static, so it is cleared before each test.
        AppUpdater.updateDialog = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.type);
    }

    /**
     * Each call removes the intent it returns, so a second call gives the next started activity or
     * null.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void newerUpdateDownloadsApkAndStartsInstall() {
        // Marks external storage as mounted so the downloaded APK can be written under
        // getExternalFilesDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppUpdater.checkUpdate(activity, false);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.binding.tvTitle.getText().toString().contains("1.3.1"));
        dialog.binding.confirmButton.performClick();
        // The confirm button is disabled while the download runs.
        assertFalse(dialog.binding.confirmButton.isEnabled());
        TestSupport.await(() -> !dialog.isShowing());
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ok.browser.provider", install.getData().getAuthority());
        String name = activity.getString(R.string.app_name) + "_1.3.1.apk";
        // The server's 65536-byte file is saved as apk/<app name>_1.3.1.apk.
        assertEquals(65536, new File(activity.getExternalFilesDir(null), "apk/" + name).length());
    }

    @Test
    public void startupUpdateDialogAndPhoneAdRunOnActivity() {
        // Building MainActivity runs its startup update check. Both the update dialog and the ad
        // dialog opened after cancel must use MainActivity itself as their context.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> MainScreenJobsTest.shown(UpdateDialog.class) > 0);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get();
        assertSame(main, dialog.context);
        dialog.binding.cancelButton.performClick();
        AdStatusDialog ad = (AdStatusDialog) ShadowDialog.getLatestDialog();
        assertSame(main, ad.context);
        TestSupport.await(() -> next() != null);
    }

    @Test
    public void automaticCheckSkipsUpdateNotAboveLastVersion() throws Exception {
        // A stored lastVersion of 20000 is not exceeded by the offered update, so this check shows
        // no dialog.
        AdCache.put("lastVersion", 20000);
        AppUpdater.checkUpdate(activity, false);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unpaidOrderKeepsPollingAndClosingOffersAd() throws Exception {
        ContributeDialog dialog = new ContributeDialog(activity, 1);
        dialog.show();
        TestSupport.await(() -> !dialog.orderSn.isEmpty());
        assertEquals(View.GONE, dialog.binding.loadingProgress.getVisibility());
        // Each 1100 ms idle lets a pending poll run. The await then waits for its reply to
        // schedule the next poll, so polling continues while the order is unpaid.
        for (int i = 0; i < 2; i++) {
            TestSupport.idle(1100);
            TestSupport.await(() -> dialog.pollTimer.handler.hasMessages(DelayedTask.WHAT));
        }
        assertTrue(dialog.isShowing());
        TestSupport.idle(1100);
        // Closing the dialog unpaid offers an AdStatusDialog and stops polling, and contributed
        // stays false.
        dialog.dismiss();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AdStatusDialog);
        settle();
        assertFalse(dialog.pollTimer.handler.hasMessages(DelayedTask.WHAT));
        assertFalse(AdCache.get("contributed", false));
    }

    @Test
    public void paidOrderThanksStoresContributionAndPostsEvent() {
        EventBus.getDefault().register(this);
        ContributeDialog dialog = new ContributeDialog(activity, 1);
        dialog.show();
        TestSupport.await(() -> !dialog.orderSn.isEmpty());
        // Once the order is paid, the next poll, within 1100 ms, closes the dialog, shows the
        // thanks toast, stores contributed and posts PAY_STATE_OK.
        StubServer.markPaid(dialog.orderSn);
        TestSupport.idle(1100);
        TestSupport.await(() -> !dialog.isShowing() && "感谢支持！！".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(this);
        assertTrue(dialog.paid);
        assertTrue(AdCache.get("contributed", false));
        assertTrue(events.contains("PAY_STATE_OK"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdStatusDialog);
        // Paying shows no ad dialog, but since checkUpdate is on, an UpdateDialog follows.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void adDialogShowsQrOpensSchemeAndClosesWhenWatched() {
        AdStatusDialog dialog = new AdStatusDialog(activity, 1);
        dialog.show();
        // The dialog loads its ad state and QR and also starts an activity for the ad.
        TestSupport.await(() -> dialog.adState != null && next() != null);
        assertNotNull(dialog.binding.ivQrcode.getDrawable());
        assertEquals(View.VISIBLE, dialog.binding.tvPhoneBtn.getVisibility());
        // After 3000 ms the ad is still unwatched, and another poll is scheduled.
        TestSupport.idle(3000);
        TestSupport.await(() -> dialog.loader.handler.hasMessages(DelayedTask.WHAT));
        assertTrue(dialog.isShowing());
        StubServer.markWatched(dialog.adState.scene);
        // After markWatched, the next poll within 2300 ms sees the watched scene, closes the
        // dialog and stores lastAdShow.
        TestSupport.idle(2300);
        TestSupport.await(() -> !dialog.isShowing());
        assertTrue(AdCache.get("lastAdShow", 0L) > 0);
    }

    // Replies to requests still out when a dialog closes (the QR, then a poll) start no poll.
    @Test
    public void adDialogClosedWithARequestOutPollsNoMore() throws Exception {
        AdStatusDialog early = new AdStatusDialog(activity, 1);
        early.show();
        // Closing right after show leaves the QR request still out, and its reply must not start a
        // poll.
        early.dismiss();
        settle();
        assertFalse(early.loader.handler.hasMessages(DelayedTask.WHAT));
        AdStatusDialog dialog = new AdStatusDialog(activity, 1);
        dialog.show();
        TestSupport.await(() -> dialog.loader.handler.hasMessages(DelayedTask.WHAT));
        TestSupport.idle(1100);
        // This dialog closes 1100 ms after a poll was scheduled, so that poll's request may still
        // be out when it closes.
        dialog.dismiss();
        settle();
        assertFalse(dialog.loader.handler.hasMessages(DelayedTask.WHAT));
    }

    // Lets the replies of the local stub server reach the main looper.
    static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms sleep give the server threads about one second of real time.
        // idle(0) runs only work already due, so the looper clock never moves and no delayed poll
        // fires meanwhile.
        for (int i = 0; i < 20; i++) {
            TestSupport.idle(0);
            Thread.sleep(50);
        }
    }

    @Test
    public void pauseAdShowsPlayAdAndImageOpensTarget() {
        PlayAdDialog empty = new PlayAdDialog(activity);
        empty.show();
        // Without a loaded ad list, the dialog does not stay shown.
        assertFalse(empty.isShowing());
        TestSupport.await(() -> AppSettings.getAdList() != null);
        PlayAdDialog dialog = new PlayAdDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // Once the ad list has arrived, the dialog shows an ad of type "play", and clicking its
        // image opens that ad's target.
        assertEquals("play", dialog.adInfo.type);
        dialog.binding.ivImage.performClick();
        assertEquals(dialog.adInfo.target, next().getDataString());
    }
}
