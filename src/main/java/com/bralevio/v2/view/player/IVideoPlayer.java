package com.bralevio.v2.view.player;

import android.view.View;

import callback.VideoCallbackAdapter;

/**
 * The player core as KPlayView drives it.
 */
public interface IVideoPlayer {

    void setVideoCallback(VideoCallbackAdapter callback);

    /** Requests the address and plays it; the outcome goes to the callback. */
    void startPlay(String url);

    /** Pauses and reports onPlayerEvent("onVideoPause"). */
    void onVideoPause();

    void resumePlay();

    void release();

    /** Shows a state over the picture; 7 is a failed play. */
    void showState(int code, String text);

    long getCurrentPosition();

    long getDuration();

    /** Sets the position; at the length the play completes. */
    void seekTo(long position);

    void setSpeed(float speed);

    void setMediaCodec(boolean hardware);

    void setPlayerType(int type);

    interface OnControlClickListener {
        void onClick(View v);
    }
}
