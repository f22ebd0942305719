package callback;

/**
 * The player's callback. Every method is empty, so a subclass overrides only what it needs. The
 * player passes the address it played as method.
 */
public class VideoCallbackAdapter {

    /** The address answered and playback started. */
    public void onPrepared(String method, Object... params) {
    }

    public void onVideoCompletion(String method, Object... params) {
    }

    public void onPlayError(String method, Object... params) {
    }

    public void onVideoSourceChanged(String method, Object... params) {
    }

    public void onVideoReset(String method, Object... params) {
    }

    public void onPlayerEvent(String method, Object... params) {
    }
}
