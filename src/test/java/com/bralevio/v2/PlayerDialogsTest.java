/*
 * Robolectric tests of the episode, lines and settings panels of a KPlayView hosted in a plain
 * Activity. setUp caches the source defines from the server's system check. fetch gets JSON from
 * the test server through HttpClient and waits for the reply. play picks a media by name from the
 * server's list and starts the episode at a given index. open clicks one of the view's controls
 * and returns ShadowDialog's latest dialog, and click scrolls a TvRecyclerView to a position
 * before clicking it. Fake time through TestSupport.idle gives each click time to take effect.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.view.TvRecyclerView;
import com.bralevio.v2.view.player.KPlayView;
import com.lib.net.HttpClient;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import app.dialog.PlayFilterDialog;
import app.dialog.PlayLinesDialog;
import app.dialog.PlaySettingDialog;
import j1.JsonCallback;
import settings.AdCache;
import settings.AppSettings;

/** The episode, lines and settings dialogs, opened from KPlayView's controls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {

    Activity activity;
    KPlayView playView;
    /**
     * The view's videoView cast to StandardGSYVideoPlayer; the tests read its playing, url,
     * playerType, mediaCodec and speed fields.
     */
    StandardGSYVideoPlayer player;

    @Before
    public void setUp() {
        TestSupport.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        playView = new KPlayView(activity);
        activity.setContentView(playView);
        player = (StandardGSYVideoPlayer) playView.videoView;
        // Source defines come from the server's system check, so source names such as "蛛网" for spx
        // are known before playback starts.
        AdCache.put("sourceDefines", ((SystemCheck) fetch("/system/check", SystemCheck.class)).sourceList);
    }

    Object fetch(String path, Class<?> type) {
        // A one-slot array carries the callback's value out of the anonymous class; the wait ends
        // once either callback fills the slot.
        Object[] out = new Object[1];
        // The class is cast to Class<Object> so that one callback type serves both single objects
        // and lists.
        HttpClient.get(path, new HashMap<>(), new JsonCallback<Object>(activity, (Class<Object>) type) {
            @Override
            public void onSuccess(Object data) {
                out[0] = data;
            }

            @Override
            public void onListSuccess(List<Object> list, boolean lastPage) {
                out[0] = list;
            }
        });
        TestSupport.await(() -> out[0] != null);
        return out[0];
    }

    void play(String name, int index) {
        // Every media with the given name is played; if none matches, nothing plays.
        for (Object m : (List<?>) fetch("/api/media/list", MediaDetailEntity.class)) {
            if (name.equals(((MediaDetailEntity) m).name)) {
                playView.playMedia((MediaDetailEntity) m, index);
            }
        }
    }

    Dialog open(int control) {
        playView.findViewById(control).performClick();
        // 500 ms of fake time lets the dialog open before ShadowDialog's latest dialog is read.
        TestSupport.idle(500);
        return ShadowDialog.getLatestDialog();
    }

    void click(TvRecyclerView rv, int position) {
        // Scrolling first and idling 100 ms gives the position a laid-out view, since
        // findViewByPosition returns null otherwise; the 400 ms after the click lets the chosen
        // action run.
        rv.scrollToPosition(position);
        TestSupport.idle(100);
        rv.getLayoutManager().findViewByPosition(position).performClick();
        TestSupport.idle(400);
    }

    void awaitPlaying(String file) {
        // Playback starts asynchronously, so this waits until the player is playing a URL that
        // ends in the given file.
        TestSupport.await(() -> player.playing && player.url.endsWith(file));
    }

    @Test
    public void episodeDialogPicksLineAndEpisode() {
        play("山河旧梦", 0);
        PlayFilterDialog dialog = (PlayFilterDialog) open(R.id.tvXj);
        click(dialog.binding.lineRv, 1);
        assertTrue(dialog.playAdapter.getItem(0).url.endsWith("b1.mp4"));
        assertEquals(dialog.playAdapter.getData(), playView.mediaDetail.play);

        click(dialog.binding.playListRv, 2);
        // Picking episode 2 saves history with the new index, source spx and its defined name,
        // closes the dialog, and plays the third file of line b.
        HistoryEntity history = AppSettings.getHistoryList().get(0);
        assertEquals(2, history.playIndex);
        assertEquals("spx", history.source);
        assertEquals("蛛网", history.sourceName);
        assertFalse(dialog.isShowing());
        awaitPlaying("b3.mp4");
    }

    @Test
    public void episodeDialogGroupPickSelectsInsideItsTwenty() {
        play("长歌行", 5);
        PlayFilterDialog dialog = (PlayFilterDialog) open(R.id.tvXj);
        // Trace: episodes are grouped by twenty, so this series gives three groups, the last being
        // "第41-45集"; group 2 starts at episode index 2 × 20 = 40.
        assertEquals(3, dialog.groupAdapter.getItemCount());
        assertEquals("第41-45集", dialog.groupAdapter.getItem(2));
        click(dialog.binding.playGroupRv, 2);
        assertEquals(2, dialog.groupAdapter.selectedPosition);
        assertEquals(40, dialog.binding.playListRv.focusedPosition);
        View group = dialog.binding.playGroupRv.getLayoutManager().findViewByPosition(2);
        // Pressing DOWN from the selected group moves to the focused episode view.
        assertEquals(dialog.binding.playListRv.getFocusView().getId(), group.getNextFocusDownId());
    }

    @Test
    public void linesPanelPlaysLineAtSameEpisode() {
        play("山河旧梦", 1);
        PlayLinesDialog dialog = (PlayLinesDialog) open(R.id.tvXl);
        click(dialog.binding.linesRv, 1);
        assertEquals(1, dialog.adapter.selectedPosition);
        assertFalse(dialog.isShowing());
        assertEquals(1, playView.playIndex);
        awaitPlaying("b2.mp4");
    }

    /**
     * Finds one option's text: the row child in scrollContaner, then its subFuncWap list, then the
     * option's tv_sitem.
     */
    TextView option(PlaySettingDialog dialog, int row, int option) {
        LinearLayout options = dialog.binding.scrollContaner.getChildAt(row).findViewById(R.id.subFuncWap);
        return options.getChildAt(option).findViewById(R.id.tv_sitem);
    }

    @Test
    public void settingsPanelOptionsReachPlayer() {
        play("山河旧梦", 0);
        awaitPlaying("a1.mp4");
        PlaySettingDialog dialog = (PlaySettingDialog) open(R.id.tvSz);
        // The panel opens with focus in its first row.
        assertTrue(dialog.binding.scrollContaner.getChildAt(0).hasFocus());
        // Row 0 picks the player type: option 2 sets type 2, marks that option with √, leaves the
        // other options unmarked, closes the panel and passes the type to the player.
        option(dialog, 0, 2).performClick();
        assertEquals(" — EXO播放器 √", option(dialog, 0, 2).getText().toString());
        assertEquals(" — 系统播放器", option(dialog, 0, 0).getText().toString());
        assertEquals(2, AppSettings.getPlayer());
        assertFalse(dialog.isShowing());
        assertEquals(2, player.playerType);

        // Reopening the panel shows the stored choice marked.
        dialog = (PlaySettingDialog) open(R.id.tvSz);
        assertEquals(" — EXO播放器 √", option(dialog, 0, 2).getText().toString());
        // Row 1 option 1 turns mediaCodec on in both the cache and the player, and closes the
        // panel.
        option(dialog, 1, 1).performClick();
        assertTrue(AdCache.get("mediaCodec", false));
        assertFalse(dialog.isShowing());
        assertTrue(player.mediaCodec);

        dialog = (PlaySettingDialog) open(R.id.tvSz);
        // Row 3 option 4 sets the scale to -4 and the row's tvFSelect label, but unlike rows 0 and
        // 1 it leaves the panel open.
        option(dialog, 3, 4).performClick();
        assertEquals("全屏拉伸", ((TextView) dialog.binding.scrollContaner.getChildAt(3).findViewById(R.id.tvFSelect)).getText().toString());
        assertEquals(-4, AppSettings.getScale());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void settingsPanelStepsTogglesAndRetry() {
        // Starting skip end at 1795 shows where two presses of endRight stop: at 1800.
        AdCache.put("skipEnd", 1795);
        AdCache.put("autoSource", false);
        AdCache.put("autoPlayer", false);
        play("山河旧梦", 2);
        // Waits until no play URLs are left before it opens the panel.
        TestSupport.await(() -> playView.playUrls.isEmpty());
        PlaySettingDialog dialog = (PlaySettingDialog) open(R.id.tvSz);
        // Ten presses of right end at speed 3.0 in both the cache and the player; twelve presses
        // of left then show x0.5.
        for (int i = 0; i < 10; i++) dialog.speedView.findViewById(R.id.speedRight).performClick();
        assertEquals(3.0f, AdCache.get("speedPlay", 1f), 0f);
        assertEquals(3.0f, player.speed, 0f);
        for (int i = 0; i < 12; i++) dialog.speedView.findViewById(R.id.speedLeft).performClick();
        assertEquals("x0.5倍", dialog.speedText.getText().toString());
        // One step up and two steps down leave skip start at 0.
        dialog.skipStartView.findViewById(R.id.startRight).performClick();
        dialog.skipStartView.findViewById(R.id.startLeft).performClick();
        dialog.skipStartView.findViewById(R.id.startLeft).performClick();
        assertEquals(0, AppSettings.getSkipStart());
        dialog.skipEndView.findViewById(R.id.endRight).performClick();
        dialog.skipEndView.findViewById(R.id.endRight).performClick();
        assertEquals(1800, AppSettings.getSkipEnd());

        LinearLayout rows = dialog.binding.scrollContaner;
        // Counted from the end, the last three rows are auto source, auto player and retry.
        View autoSource = rows.getChildAt(rows.getChildCount() - 3);
        // A click toggles auto source from the preset false to true and shows √ in the row.
        autoSource.performClick();
        assertTrue(AppSettings.isAutoSource());
        assertEquals("√", ((TextView) autoSource.findViewById(R.id.tvFSelect)).getText().toString());
        rows.getChildAt(rows.getChildCount() - 2).performClick();
        assertTrue(AppSettings.isAutoPlayer());

        // Retry closes the panel, and the player's URL then ends in gone.mp4.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(player.url.endsWith("gone.mp4"));
    }
}
