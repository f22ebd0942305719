/*
 * Robolectric tests of playback on the media screen. play opens a source's screen through
 * MediaScreenJobsTest.open and plays the first media at an episode index. Fake time from
 * TestSupport.idle drives completions, failures and skip times. Positions are saved under
 * AdCache.hashKey of a "name:source:index" key, and the tests read them back with -1 as the
 * default that marks a missing entry.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.view.player.KPlayView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.dialog.PlayAdDialog;
import app.dialog.PlayLinesDialog;
import app.dialog.PlaySettingDialog;
import settings.AdCache;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    MainMediaContainerFragment f;
    KPlayView view;
    StandardGSYVideoPlayer player;

    /** Plays episode index of the source's first media. */
    void play(String source, int index) {
        // Each call opens a new media screen, so f, view and player belong to the most recent play
        // call.
        f = MediaScreenJobsTest.open(source);
        view = f.playView;
        // getVideoPlayer returns the player inside the view; the cast gives access to its playing,
        // url, state and position fields.
        player = (StandardGSYVideoPlayer) KPlayView.getVideoPlayer(view);
        view.playMedia(f.adapter.getItem(0), index);
    }

    void awaitPlaying(String file) {
        TestSupport.await(() -> player.playing && player.url.endsWith(file));
    }

    @Test
    public void completionPlaysTheNextEpisodeSavesHistoryAndTheLastExits() {
        play("spx", 0);
        awaitPlaying("t1.mp4");
        // Saves a position for episode 0 that the completion must remove.
        AppSettings.savePlayPosition("小城故事:spx:0", 1000);
        // Trace: 3100 ms of fake time ends episode 0, so episode 1 (t2.mp4) plays, history records
        // index 1, and the saved position reads back as the default -1.
        TestSupport.idle(3100);
        awaitPlaying("t2.mp4");
        assertEquals(1, view.playIndex);
        HistoryEntity history = AppSettings.getHistoryList().get(0);
        assertEquals("小城故事", history.name);
        assertEquals(1, history.playIndex);
        assertEquals(-1L, AdCache.get(AdCache.hashKey("小城故事:spx:0"), -1L));
        // Ending t2.mp4 hides the view.
        TestSupport.idle(3100);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void errorRetriesTheOtherAddressThenShowsState7AndAutoSourcePlaysTheNextLine() {
        play("iku", 1);
        // Waits until playUrls holds exactly one address.
        TestSupport.await(() -> view.playUrls.size() == 1);
        // Trace: after 1400 ms the player is still on gone.mp4; 200 ms later the other address,
        // a2.mp4, plays.
        TestSupport.idle(1400);
        assertTrue(player.url.endsWith("gone.mp4"));
        TestSupport.idle(200);
        awaitPlaying("a2.mp4");

        // With auto source off, a failing episode ends in player state 7 and the view stays
        // visible.
        AdCache.put("autoSource", false);
        view.playMedia(f.adapter.getItem(0), 2);
        TestSupport.await(() -> player.state == 7);
        assertEquals(View.VISIBLE, view.getVisibility());

        // With auto source on, the same episode index 2 plays from line spx instead: b3.mp4.
        AdCache.put("autoSource", true);
        view.playMedia(f.adapter.getItem(0), 2);
        awaitPlaying("b3.mp4");
        assertEquals(2, view.playIndex);
        assertEquals("spx", view.source);
    }

    @Test
    public void pauseSavesThePositionAndTheAdCloseResumes() {
        AdEntity ad = new AdEntity();
        ad.type = "play";
        // A play ad whose image comes from the server shows when the video pauses.
        ad.image = TestSupport.server() + "/img/ad-play.png";
        AdCache.put("adImage", Collections.singletonList(ad));
        play("spx", 0);
        awaitPlaying("t1.mp4");
        TestSupport.idle(1000);
        KPlayView.getVideoPlayer(view).onVideoPause();
        // Pausing after 1000 ms saves 1000 under the episode's hashed key.
        assertEquals(1000L, AdCache.get(AdCache.hashKey("小城故事:spx:0"), -1L));
        PlayAdDialog dialog = (PlayAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !player.playing);
        // Closing the ad resumes playback.
        dialog.binding.ivClose.performClick();
        assertTrue(player.playing);
    }

    @Test
    public void skipStartAndSkipEndCutEachEpisode() {
        // Skip times are in seconds: a skip start of 10 opens each episode at 10000 ms.
        AdCache.put("skipStart", 10);
        AdCache.put("skipEnd", 5);
        play("free", 0);
        awaitPlaying("k1.mp4");
        assertEquals(10000, player.position);
        // Trace with a skip end of 5: at 4900 ms k1.mp4 is still playing; 700 ms more and k2.mp4
        // starts, again at 10000 ms.
        TestSupport.idle(4900);
        assertTrue(player.url.endsWith("k1.mp4"));
        TestSupport.idle(700);
        awaitPlaying("k2.mp4");
        assertEquals(10000, player.position);
    }

    @Test
    public void pausedEpisodeOpenedAgainStartsWhereItPaused() {
        AdCache.put("skipStart", 10);
        play("free", 0);
        awaitPlaying("k1.mp4");
        // After 2000 ms the position is 10000 + 2000 = 12000.
        TestSupport.idle(2000);
        // Picking another episode pauses this one; the picked one starts at the skip-start time
        view.episodeDialog.callback.onPlayItemSelected(view.mediaDetail.play.get(1), 1);
        awaitPlaying("k2.mp4");
        assertEquals(10000, player.position);
        // Going back and then replaying episode 0 resumes at the saved 12000 ms instead of at the
        // skip start.
        view.findViewById(R.id.back).performClick();
        view.playMedia(f.adapter.getItem(0), 0);
        awaitPlaying("k1.mp4");
        assertEquals(12000, player.position);
    }

    @Test
    public void autoKernelPlaysAFailedEpisodeOnceMoreWithTheNextPlayerType() {
        // With autoPlayer on, a failed episode is tried again with the next player type.
        AdCache.put("autoPlayer", true);
        play("iku", 2);
        TestSupport.await(() -> player.state == 7);
        // Player type 1 was tried, while the stored player setting stays 0.
        assertEquals(1, player.playerType);
        assertEquals(0, AppSettings.getPlayer());
        assertEquals(View.INVISIBLE, view.tipsView.getVisibility());
    }

    @Test
    public void controlViewsOpenEpisodesSettingsLinesAndGoBack() {
        play("iku", 0);
        view.findViewById(R.id.tvXj).performClick();
        assertTrue(view.episodeDialog.isShowing());
        view.episodeDialog.dismiss();
        view.findViewById(R.id.tvSz).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlaySettingDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        view.findViewById(R.id.tvXl).performClick();
        PlayLinesDialog lines = (PlayLinesDialog) ShadowDialog.getLatestDialog();
        // iku's media offers two lines.
        assertEquals(2, lines.adapter.getData().size());
        lines.dismiss();
        view.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, view.getVisibility());
        // Back hides the view, stops playback and clears the URL.
        assertTrue(!player.playing && player.url == null);
    }

    @Test
    public void episodePickedInTheEpisodeDialogPlays() {
        play("spx", 0);
        view.findViewById(R.id.tvXj).performClick();
        MediaScreenJobsTest.item(view.episodeDialog.binding.playListRv, 1).performClick();
        awaitPlaying("t2.mp4");
        assertEquals(1, view.playIndex);
        // The title is the name plus the episode number, so index 1 shows as 第2集.
        assertEquals("小城故事 第2集", view.title);
    }
}
