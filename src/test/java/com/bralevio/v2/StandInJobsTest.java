package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;

import com.bralevio.v2.activity.AbstractActivity;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.dash.OrderComparator;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.SymbolKey;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dispatch.DeferredAction;

@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {

    public static class Screen extends AbstractActivity {
    }

    @Test
    public void comparatorOrdersMixedKeysAndBaseUrls() {
        SymbolKey b = new SymbolKey("b");
        SymbolKey a = new SymbolKey("a");
        // Sorting orders integers first, ascending, then strings, then SymbolKeys by name: [b,
        // "z", 7, a, "a", 3] becomes [3, 7, "a", "z", a, b].
        List<Object> keys = new ArrayList<>(Arrays.asList(b, "z", 7, a, "a", 3));
        keys.sort(OrderComparator.PROPERTY_ID);
        assertEquals(Arrays.asList(3, 7, "a", "z", a, b), keys);
        try {
            // A Double key is not accepted, so comparing 1.5 with 3 throws ClassCastException.
            OrderComparator.PROPERTY_ID.compare(1.5, 3);
            fail();
        } catch (ClassCastException expected) {
        }
        assertTrue(OrderComparator.BASE_URL.compare(new BaseUrl("http://b", 1), new BaseUrl("http://a", 2)) < 0);
        assertTrue(OrderComparator.BASE_URL.compare(new BaseUrl("http://b", 1), new BaseUrl("http://a", 1)) > 0);
    }

    @Test
    public void deferredActionReachesEachTarget() {
        Camera2CameraControl control = new Camera2CameraControl();
        // A (Camera2CameraControl, boolean) pair reaches setActiveInternal, a (boolean, null) pair
        // reaches VideoCapture.releaseVideoEncoder, and an (EventDispatcher, boolean) pair reaches
        // skipSilenceEnabledChanged.
        new DeferredAction(control, true).run();
        assertTrue(control.active);
        new DeferredAction(true, null).run();
        assertTrue(VideoCapture.flag);
        AudioRendererEventListener.EventDispatcher dispatcher = new AudioRendererEventListener.EventDispatcher();
        new DeferredAction(dispatcher, true).run();
        assertTrue(dispatcher.skipSilenceEnabled);

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showLoading(true);
        screen.showLoading(false);
        TestSupport.idle(0);
        assertTrue(screen.loadingDialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The single shown dialog is the screen's own loadingDialog and not a second one.
        assertSame(screen.loadingDialog, ShadowDialog.getLatestDialog());
    }
}
