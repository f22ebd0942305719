// Stand-in for CameraX's Camera2CameraControl (a camera is not rebuilt): records the flag that
// DeferredAction kind 0 hands it.
package androidx.camera.camera2.interop;

public final class Camera2CameraControl {

    public boolean active;

    public static void g(Camera2CameraControl control, boolean flag) {
        control.active = flag;
    }
}
