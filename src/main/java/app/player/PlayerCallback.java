/*
 * Reacts to player events for a KPlayView and drives its playback. When a stream is prepared it
 * seeks to a saved or skip-start position and schedules the skip-end check. When an episode
 * completes it moves to the next one and records history. On an error it tries the remaining
 * addresses, then one kernel switch, and only then shows an error state and posts
 * PLAY_ERROR_TRY_NEXT. Positions are stored under a key made of media name, source and episode
 * index; pause writes that key and prepare reads it.
 */
package app.player;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.view.player.KPlayView;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import app.dialog.PlayAdDialog;
import app.dispatch.ActionRunnable;
import callback.VideoCallbackAdapter;
import event.MessageEvent;
import kvstore.KeyValueStore;
import settings.AdCache;
import settings.AppSettings;

public class PlayerCallback extends VideoCallbackAdapter {

    public final KPlayView playView;

    public PlayerCallback(KPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onPrepared(String method, Object... params) {
        // The address answered: the timeout and the loading tips end.
        playView.timeoutTimer.cancel();
        playView.hideLoading();
        // A position saved on pause wins over the skip-start time.
        long position = AppSettings.getPlayPosition(playView.mediaDetail.name + ":" + playView.source + ":" + playView.playIndex);
        // The skip-start setting is scaled by 1000, so a setting of 90 seeks to 90000.
        playView.videoView.seekTo(position > 0 ? position : AppSettings.getSkipStart() * 1000L);
        // Removing before posting leaves a single pending skip-end check, even if prepare fires
        // again.
        playView.handler.removeCallbacks(playView.skipEndCheck);
        playView.handler.postDelayed(playView.skipEndCheck, 500);
    }

    @Override
    public void onVideoCompletion(String method, Object... params) {
        playView.timeoutTimer.cancel();
        // The store entry under the hashed form of the finished episode's key is deleted before
        // moving on.
        String key = AdCache.hashKey(playView.mediaDetail.name + ":" + playView.source + ":" + playView.playIndex);
        KeyValueStore.facade.delete(key);
        // Advances only while a later episode exists. With 5 episodes, index 3 moves to 4, while
        // index 4 exits playback.
        if (playView.mediaDetail != null && playView.playIndex < playView.mediaDetail.play.size() - 1) {
            playView.playIndex++;
            playView.playItem = playView.mediaDetail.play.get(playView.playIndex);
            if (playView.playCallback != null) {
                playView.playCallback.onPlayItemSelected(playView.playItem, playView.playIndex);
            }
            String mediaName = playView.mediaDetail.name;
            playView.title = mediaName + " " + playView.playItem.text;
            playView.source = playView.playItem.source;

            playView.playUrls.clear();
            Gson gson = new Gson();
            // The detail becomes a HistoryEntity through a Gson JSON round trip, and is then
            // stamped with the new index and source before it is saved.
            HistoryEntity entity = gson.fromJson(gson.toJson(playView.mediaDetail), HistoryEntity.class);
            entity.playIndex = playView.playIndex;
            entity.source = playView.playItem.source;
            AppSettings.saveHistory(entity);
            KPlayView.getVideoPlayer(playView).release();
            playView.showLoading();
            playView.play(playView.playItem);
        } else {
            // 退出播放
            playView.exitPlay();
        }
    }

    @Override
    public void onPlayError(String method, Object... params) {
        playView.timeoutTimer.cancel();
        // The entry equal to method is dropped from the address queue, and a retry is posted 1500
        // ms later while any entries remain.
        playView.playUrls.remove(method);
        if (playView.playUrls.size() > 0) {
            playView.showLoading();
            playView.handler.postDelayed(new ActionRunnable(this), 1500);
        } else if (AppSettings.isAutoPlayer() && !playView.kernelSwitched) {
            // 自动切内核: the episode's addresses once more with the next player type
            playView.kernelSwitched = true;
            // The url holds the episode's addresses joined by '#', so "a#b" refills the queue with
            // two entries.
            playView.playUrls.addAll(Arrays.asList(playView.playItem.url.split("#")));
            playView.playFirstUrl();
        } else {
            playView.hideLoading();
            playView.videoView.showState(7, "播放失败了，切换【 播放源 】重试!\n或者尝试切换内核");
            EventBus.getDefault().post(new MessageEvent("PLAY_ERROR_TRY_NEXT"));
        }
    }

    @Override
    public void onVideoSourceChanged(String method, Object... params) {
        playView.videoView.onVideoPause();
        playView.tipsView.animator.stop();
        playView.tipsView.setVisibility(View.INVISIBLE);
        // An empty method replays the current item; any other value switches the source instead.
        if (TextUtils.isEmpty(method)) {
            playView.play(playView.playItem);
        } else {
            playView.switchSource();
        }
    }

    @Override
    public void onVideoReset(String method, Object... params) {
        playView.timeoutTimer.cancel();
        playView.tipsView.show();
    }

    @Override
    public void onPlayerEvent(String method, Object... params) {
        // On pause the position is saved under the key onPrepared reads, and a dialog is shown
        // whose dismissal resumes playback.
        if ("onVideoPause".equals(method)) {
            long position = KPlayView.getCurrentPosition(playView);
            AppSettings.savePlayPosition(playView.mediaDetail.name + ":" + playView.source + ":" + playView.playIndex, position);
            new PlayAdDialog(playView.context) {
                @Override
                public void dismissDialog() {
                    super.dismissDialog();
                    PlayerCallback.this.playView.videoView.resumePlay();
                }
            }.show();
        }
    }
}
