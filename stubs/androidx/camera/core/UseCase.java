// Stand-in for CameraX's UseCase (camera-core is not served): the base of Preview and ImageAnalysis, no members called.
package androidx.camera.core;

public abstract class UseCase {
}
