/*
 * Tests small dialogs and the loading dialog under Robolectric. Each test builds a dialog on a
 * bare activity, shows it and clicks views through its binding. It runs posted or delayed work by
 * idling the paused main looper through TestSupport, then checks the clipboard, toasts, stored
 * settings and started intents. Settings the dialogs display, such as the system config and home
 * style, are put into AdCache before the dialog is built.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.model.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ContributeDialog;
import app.dialog.DeviceInfoDialog;
import app.dialog.HomeStyleDialog;
import app.dialog.PublicDialog;
import app.dialog.SystemTipsDialog;
import settings.AdCache;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SmallDialogJobsTest {

    /**
     * An empty subclass gives Robolectric an activity class to build that has AbstractActivity's
     * showLoading, hideLoading and loadingDialog.
     */
    public static class Host extends AbstractActivity {
    }

    /**
     * JUnit makes a new instance of the class for each test, so every test gets a fresh activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void deviceInfoCopiesItsTextAndCloses() {
        DeviceInfoDialog dialog = new DeviceInfoDialog(activity);
        dialog.show();
        String text = dialog.binding.tvContent.getText().toString();
        assertTrue(text, text.startsWith("App信息：") && text.contains("【 1.3.0】") && text.contains("设备 ID："));
        dialog.binding.tvCopy.performClick();
        // Lets anything the copy click posted to the paused main looper run before the clipboard
        // and the toast are read.
        TestSupport.idle(0);
        assertEquals(text, ClipboardUtils.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        dialog.binding.tvClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void publicAccountShowsStoredNameAndQrCode() {
        SystemConfig config = new SystemConfig();
        config.publicName = "影视助手";
        // The QR address points at the stub server that server() starts, and server() also points
        // the app's addresses there.
        config.publicQrcode = TestSupport.server() + "/img/public";
        AdCache.put("systemConfig", config);
        PublicDialog dialog = new PublicDialog(activity);
        dialog.show();
        assertEquals("影视助手", dialog.binding.title.getText().toString());
        // The image arrives asynchronously, so await keeps idling the looper until the drawable is
        // set and fails after 10 s.
        TestSupport.await(() -> dialog.binding.ivQrcode.getDrawable() != null);
    }

    /**
     * Reports whether the check icon is the view's left compound drawable (index 0 of left, top,
     * right, bottom). Drawables loaded from one resource share a ConstantState, so comparing by
     * identity detects the check-yes icon.
     */
    boolean checked(TextView style) {
        Drawable yes = activity.getDrawable(R.drawable.ic_style_check_yes);
        return style.getCompoundDrawables()[0].getConstantState() == yes.getConstantState();
    }

    @Test
    public void homeStyleStoresThePickAndRestartsTheApp() {
        // A stored style of 1 makes the dialog open with the lite option checked.
        AdCache.put("homeStyle", 1);
        HomeStyleDialog dialog = new HomeStyleDialog(activity);
        dialog.show();
        assertTrue(checked(dialog.binding.tvLite));
        dialog.binding.normalFrame.performClick();
        // Clicking the normal frame stores style 0 at once, before tvRight confirms.
        assertEquals(0, AppSettings.getHomeStyle());
        assertTrue(checked(dialog.binding.tvNormal));
        assertFalse(checked(dialog.binding.tvLite));
        dialog.binding.tvRight.performClick();
        assertFalse(dialog.isShowing());
        // After 1900 ms the toast has shown, but no activity has started yet.
        // getNextStartedActivity removes what it returns, so the null below proves that nothing
        // started.
        TestSupport.idle(1900);
        assertEquals("设置成功，即将重启APP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // By 2100 ms in total, MainActivity has been started with CLEAR_TASK, so the restart falls
        // between 1900 and 2100 ms after the click.
        TestSupport.idle(200);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * The content holds a backslash followed by n, not a newline, and the test expects the dialog
     * to turn it into a real line break. The 100 ms idle lets work posted on show, such as the
     * focus checked later, run first.
     */
    SystemTipsDialog notice(int btnFlag, int flag) {
        SystemCheck.SystemInfoEntity info = new SystemCheck.SystemInfoEntity();
        info.title = "通知";
        info.content = "第一行\\n第二行";
        info.target = "https://example.org/notice";
        info.btnFlag = btnFlag;
        info.flag = flag;
        SystemTipsDialog dialog = new SystemTipsDialog(activity, info);
        dialog.show();
        TestSupport.idle(100);
        return dialog;
    }

    @Test
    public void systemNoticeShowsButtonsPerBtnFlagAndActsPerFlag() {
        // btnFlag 1 hides tvRight and focuses tvLeft. With flag 0, the left click opens the target
        // through the activity and closes the dialog.
        SystemTipsDialog only = notice(1, 0);
        assertEquals("第一行\n第二行", only.binding.tvContent.getText().toString());
        assertEquals(View.GONE, only.binding.tvRight.getVisibility());
        assertTrue(only.binding.tvLeft.isFocused());
        only.binding.tvLeft.performClick();
        assertEquals("https://example.org/notice", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(only.isShowing());

        // btnFlag 2 is the mirror case: only tvRight is shown and focused.
        SystemTipsDialog right = notice(2, 0);
        assertEquals(View.GONE, right.binding.tvLeft.getVisibility());
        assertTrue(right.binding.tvRight.isFocused());
        right.binding.tvRight.performClick();
        assertFalse(right.isShowing());

        // The stub server must be up before this left click with flag 1 opens a ContributeDialog.
        TestSupport.server();
        SystemTipsDialog both = notice(0, 1);
        both.binding.tvLeft.performClick();
        assertFalse(both.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContributeDialog);
    }

    @Test
    public void loadingShowsOneDialogUntilHidden() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Two calls in a row, whatever the flag, must still leave exactly one loading dialog
        // shown.
        host.showLoading(true);
        host.showLoading(false);
        TestSupport.idle(0);
        assertTrue(host.loadingDialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, host.loadingDialog.binding.spinKit.getVisibility());
        host.hideLoading();
        assertFalse(host.loadingDialog.isShowing());
    }
}
