// Stand-in for ExoPlayer's AudioRendererEventListener (an audio renderer is not rebuilt): its
// EventDispatcher records the flag that DeferredAction kind 2 hands it.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {

    final class EventDispatcher {

        public boolean skipSilenceEnabled;

        public void skipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            this.skipSilenceEnabled = skipSilenceEnabled;
        }
    }
}
