package com.bralevio.v2.view.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralevio.v2.R;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.utils.DelayedTask;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.PlayFilterDialog;
import app.dialog.PlayLinesDialog;
import app.dialog.PlaySettingDialog;
import app.player.PlayListListener;
import app.player.PlayerCallback;
import app.player.PlayerControlClickListener;
import event.MessageEvent;
import settings.AdCache;
import settings.AppSettings;

/**
 * Full-screen player of one media: the player core, the loading tips, the title and the control
 * views (episodes, back, settings, lines). It stays GONE until playMedia.
 */
public class KPlayView extends FrameLayout {

    /** An address that has not answered in this time counts as failed. */
    public static final long PLAY_TIMEOUT = 20000L;

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());

    public MediaDetailEntity mediaDetail;
    public int playIndex;
    public MediaDetailEntity.PlayItemEntity playItem;
    public String title;
    public String source;
    /** The addresses of playItem still to try; the first one is playing. */
    public List<String> playUrls = new ArrayList<>();
    /** Set while the episode plays once more with the next player type (自动内核). */
    public boolean kernelSwitched;
    /** Told of the episode and line picks, when set. */
    public PlayFilterDialog.PlayCallback playCallback;

    public IVideoPlayer videoView;
    public PlayTipsView tipsView;
    public TextView tvTitle;
    public PlayerCallback playerCallback;
    public PlayerControlClickListener controlListener;
    public PlayFilterDialog episodeDialog;

    public DelayedTask timeoutTimer = new DelayedTask(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!playUrls.isEmpty()) {
                videoView.release();
                playerCallback.onPlayError(playUrls.get(0));
            }
        }
    });

    /** Ends the episode as a completion skipEnd seconds before its length, checked every half second while loaded. */
    public Runnable skipEndCheck = new Runnable() {
        @Override
        public void run() {
            long duration = videoView.getDuration();
            if (duration > 0 && videoView.getCurrentPosition() >= duration - AppSettings.getSkipEnd() * 1000L) {
                videoView.seekTo(duration);
            } else if (duration > 0) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public KPlayView(Context context) {
        this(context, null);
    }

    public KPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_kplay, this, true);
        videoView = (IVideoPlayer) findViewById(R.id.videoView);
        tipsView = findViewById(R.id.tipsView);
        tvTitle = findViewById(R.id.tvTitle);
        videoView.setVideoCallback(playerCallback = new PlayerCallback(this));
        controlListener = new PlayerControlClickListener(this, 0);
        for (int id : new int[]{R.id.tvXj, R.id.back, R.id.tvSz, R.id.tvXl}) {
            findViewById(id).setOnClickListener(controlListener::onClick);
        }
    }

    public static IVideoPlayer getVideoPlayer(KPlayView view) {
        return view.videoView;
    }

    public static long getCurrentPosition(KPlayView view) {
        return view.videoView.getCurrentPosition();
    }

    /**
     * Shows the player and plays the media's episode at index; the episode dialog gets the media's
     * lines and episodes.
     */
    public void playMedia(MediaDetailEntity detail, int index) {
        mediaDetail = detail;
        if (detail.play == null && detail.playList != null && !detail.playList.isEmpty()) {
            detail.play = detail.playList.get(0).list;
        }
        playIndex = Math.max(0, Math.min(index, detail.play.size() - 1));
        playItem = detail.play.get(playIndex);
        title = detail.name + " " + playItem.text;
        source = playItem.source;

        episodeDialog = new PlayFilterDialog(context, new PlayListListener(this));
        episodeDialog.mediaDetail = detail;
        if (detail.playList != null && !detail.playList.isEmpty()) {
            episodeDialog.lineAdapter.setNewInstance(detail.playList);
            episodeDialog.lineAdapter.setSelectedPosition(lineIndex());
            episodeDialog.binding.lineRv.setVisibility(View.VISIBLE);
        }
        episodeDialog.selectedIndex = playIndex;
        episodeDialog.refreshPlayList();

        setVisibility(View.VISIBLE);
        findViewById(R.id.tvXj).requestFocus();
        videoView.release();
        play(playItem);
    }

    /** Fills playUrls from the item's '#'-separated addresses, shows the title and plays the first. */
    public void play(MediaDetailEntity.PlayItemEntity item) {
        kernelSwitched = false;
        playUrls.clear();
        playUrls.addAll(Arrays.asList(item.url.split("#")));
        tvTitle.setText(title);
        playFirstUrl();
    }

    /** Plays the first address left in playUrls with the stored settings, and starts the timeout. */
    public void playFirstUrl() {
        playerCallback.onVideoReset(playUrls.get(0));
        videoView.setSpeed(AdCache.get("speedPlay", 1f));
        videoView.setMediaCodec(AdCache.get("mediaCodec", false));
        // The 播放器 row's options are 0, 1 and 2; the next one after the stored one
        videoView.setPlayerType(kernelSwitched ? (AppSettings.getPlayer() + 1) % 3 : AppSettings.getPlayer());
        GSYVideoType.setShowType(AppSettings.getScale());
        GSYVideoType.setRenderType(AdCache.get("renderType", 0));
        videoView.startPlay(playUrls.get(0));
        timeoutTimer.schedule(PLAY_TIMEOUT);
    }

    public void showLoading() {
        tipsView.show();
    }

    public void hideLoading() {
        tipsView.animator.stop();
        tipsView.setVisibility(View.INVISIBLE);
    }

    public void exitPlay() {
        timeoutTimer.cancel();
        // Drops a pending retry of the next address.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
        hideLoading();
        setVisibility(View.GONE);
    }

    /** The index of the line whose episodes are playing, or -1. */
    public int lineIndex() {
        Gson gson = new Gson();
        String play = gson.toJson(mediaDetail.play);
        for (int i = 0; mediaDetail.playList != null && i < mediaDetail.playList.size(); i++) {
            if (play.equals(gson.toJson(mediaDetail.playList.get(i).list))) {
                return i;
            }
        }
        return -1;
    }

    /** Plays the same episode on the next line; on the last line nothing changes. */
    public void switchSource() {
        int line = lineIndex() + 1;
        if (mediaDetail == null || mediaDetail.playList == null || line >= mediaDetail.playList.size()) {
            return;
        }
        MediaDetailEntity.PlayListEntity next = mediaDetail.playList.get(line);
        mediaDetail.play = next.list;
        playIndex = Math.min(playIndex, next.list.size() - 1);
        playItem = next.list.get(playIndex);
        title = mediaDetail.name + " " + playItem.text;
        source = playItem.source;
        if (episodeDialog != null) {
            episodeDialog.lineAdapter.setSelectedPosition(line);
            episodeDialog.refreshPlayList();
        }
        replay();
    }

    /** Plays the current item again from its first address. */
    public void replay() {
        videoView.release();
        play(playItem);
    }

    /** The settings panel, with the retry row while the current item has failed. */
    public void showSettings() {
        boolean failed = playItem != null && playUrls.isEmpty();
        new PlaySettingDialog(context, failed, new PlaySettingDialog.PlaySettingListener() {
            @Override
            public void onSpeedChanged(float newSpeed) {
                videoView.setSpeed(newSpeed);
            }

            @Override
            public void onRetry() {
                playerCallback.onVideoSourceChanged("");
            }

            @Override
            public void onScaleChanged(int newScale) {
                GSYVideoType.setShowType(newScale);
            }

            @Override
            public void onRenderTypeChanged(int newRenderType) {
                GSYVideoType.setRenderType(newRenderType);
            }

            @Override
            public void onHardwareDecodeChanged(boolean isEnabled) {
                videoView.setMediaCodec(isEnabled);
                replay();
            }

            @Override
            public void onVideoTypeChanged(int videoType) {
                videoView.setPlayerType(videoType);
                replay();
            }
        }).show();
    }

    /** The right-hand lines panel, the current line marked. */
    public void showLines() {
        PlayLinesDialog dialog = new PlayLinesDialog(context, controlListener);
        dialog.adapter.setNewInstance(mediaDetail.playList);
        dialog.adapter.setSelectedPosition(lineIndex());
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        if ("PLAY_ERROR_TRY_NEXT".equals(messageEvent.type) && getVisibility() == View.VISIBLE && AppSettings.isAutoSource()) {
            playerCallback.onVideoSourceChanged(messageEvent.type);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back leaves the player while it shows.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exitPlay();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        exitPlay();
    }
}
