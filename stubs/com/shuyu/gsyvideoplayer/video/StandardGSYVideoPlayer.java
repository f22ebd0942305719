package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralevio.v2.view.player.IVideoPlayer;

import java.io.IOException;

import callback.VideoCallbackAdapter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for GSYVideoPlayer's player view and its kernels (not served; no video is decoded). It
 * requests the address with OkHttp; an answer "plays": the position advances on Handler ticks up
 * to the length the server gave (header X-Duration-Ms), then onVideoCompletion. A failed request
 * is onPlayError(address). A click toggles pause; seekTo sets the position.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements IVideoPlayer {

    public static final long TICK = 250;
    public static OkHttpClient client = new OkHttpClient();

    public Handler handler = new Handler(Looper.getMainLooper());
    public VideoCallbackAdapter callback = new VideoCallbackAdapter();
    public TextView stateView;
    public String url;
    /** Bumped on every start and release, so a late answer of an old request is dropped. */
    public int session;
    public long position;
    public long duration;
    public boolean playing;
    public int state;
    public float speed = 1f;
    public boolean mediaCodec;
    public int playerType;

    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(duration, position + (long) (TICK * speed));
            if (position >= duration) {
                playing = false;
                callback.onVideoCompletion(url);
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (playing) {
                onVideoPause();
            } else {
                resumePlay();
            }
        });
    }

    @Override
    public void setVideoCallback(VideoCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void startPlay(String url) {
        release();
        this.url = url;
        int current = session;
        new Thread(() -> {
            long length = -1;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    String header = response.header("X-Duration-Ms");
                    // Unlike the real player, which reads the length from the media it decodes,
                    // this stub takes the X-Duration-Ms header or else the body byte count. An
                    // unknown count gives 0, which completes on the first tick.
                    length = header == null ? Math.max(0, response.body().contentLength()) : Long.parseLong(header);
                }
            } catch (IOException | IllegalArgumentException e) {
                length = -1;
            }
            long answer = length;
            handler.post(() -> {
                if (current != session) {
                    return;
                }
                if (answer < 0) {
                    callback.onPlayError(url);
                    return;
                }
                duration = answer;
                playing = true;
                callback.onPrepared(url);
                handler.postDelayed(tick, TICK);
            });
        }).start();
    }

    @Override
    public void onVideoPause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            callback.onPlayerEvent("onVideoPause");
        }
    }

    @Override
    public void resumePlay() {
        if (!playing && url != null && duration > 0 && position < duration) {
            playing = true;
            handler.postDelayed(tick, TICK);
        }
    }

    @Override
    public void release() {
        session++;
        handler.removeCallbacks(tick);
        playing = false;
        url = null;
        position = 0;
        duration = 0;
        showState(0, "");
    }

    @Override
    public void showState(int code, String text) {
        state = code;
        stateView.setText(text);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.min(duration, position);
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void setMediaCodec(boolean hardware) {
        mediaCodec = hardware;
    }

    @Override
    public void setPlayerType(int type) {
        playerType = type;
    }
}
