// Stand-in for CameraX's Camera2CameraControl (a camera is not rebuilt): records the flag that
// DeferredAction kind 0 hands it.
package androidx.camera.camera2.interop;

public final class Camera2CameraControl {

    public boolean active;

    public void setActiveInternal(boolean isActive) {
        active = isActive;
    }
}
