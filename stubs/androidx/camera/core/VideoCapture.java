// Stand-in for CameraX's VideoCapture (a camera is not rebuilt): records the codec and flag that
// DeferredAction kind 1 hands it.
package androidx.camera.core;

import android.media.MediaCodec;

public final class VideoCapture {

    public static MediaCodec codec;
    public static boolean flag;

    public static void releaseVideoEncoder(boolean flag, MediaCodec codec) {
        VideoCapture.codec = codec;
        VideoCapture.flag = flag;
    }
}
