// Stand-in for CameraX's Camera interface (library code, not rebuilt): only the member the library copies
// implement.
package unnamed;

public interface CameraHandle {
    CameraControlRef getCameraControl();
}
