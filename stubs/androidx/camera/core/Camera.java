// Stand-in for CameraX's Camera (camera-core is not served): what bindToLifecycle returns; no members called.
package androidx.camera.core;

public interface Camera {
}
