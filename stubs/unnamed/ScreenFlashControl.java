// Stand-in for CameraX's ImageCapture.ScreenFlash (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface ScreenFlashControl {
    void clear();
}
