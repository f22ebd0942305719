/*
 * Packs one deferred call into a Runnable. Each constructor records a kind code, a target object
 * and a boolean. run() switches on the kind, casts the target back and makes the matching call.
 * Kind 0 calls setActiveInternal on a camera control, 1 hands a codec to
 * VideoCapture.releaseVideoEncoder, 2 calls skipSilenceEnabledChanged on an audio event
 * dispatcher, and any other kind shows an activity's loading dialog.
 */
package app.dispatch;

import android.media.MediaCodec;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.bralevio.v2.activity.AbstractActivity;

import app.dialog.LoadingDialog;

public final class DeferredAction implements Runnable {
    /**
     * Only the constructors set this: 0 for a camera control, 1 for a media codec, 2 for an audio
     * event dispatcher and 3 for an activity. run() casts target by this code, so the two must
     * always be set together.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredAction(Camera2CameraControl camera2CameraControl, boolean flag) {
        this.kind = 0;
        this.target = camera2CameraControl;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Camera2CameraControl) this.target).setActiveInternal(this.flag);
                return;
            case 1:
                VideoCapture.releaseVideoEncoder(this.flag, (MediaCodec) this.target);
                return;
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.target).skipSilenceEnabledChanged(this.flag);
                return;
            default:
                AbstractActivity activity = (AbstractActivity) this.target;
                boolean cancelable = this.flag;
                // The dialog is built only once per activity, so the cancelable flag takes effect
                // only on that first creation; later runs reuse the existing dialog whatever flag
                // they carry.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = new LoadingDialog(activity.context);
                    activity.loadingDialog.setCancelable(cancelable);
                }
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                return;
        }
    }

    public DeferredAction(AudioRendererEventListener.EventDispatcher eventDispatcher, boolean flag) {
        this.kind = 2;
        this.target = eventDispatcher;
        this.flag = flag;
    }

    public DeferredAction(AbstractActivity activity, boolean flag) {
        this.kind = 3;
        this.target = activity;
        this.flag = flag;
    }

    /**
     * Unlike the other constructors this one takes the flag first, and run() passes it to
     * releaseVideoEncoder as its first argument.
     */
    public DeferredAction(boolean flag, MediaCodec mediaCodec) {
        this.kind = 1;
        this.flag = flag;
        this.target = mediaCodec;
    }
}
