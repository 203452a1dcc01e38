// Stand-in for CameraX's CameraUseCaseAdapter.CameraException (library code, not rebuilt).
package unnamed;

public class CameraConfigException extends Exception {
    public CameraConfigException(String message) {
        super(message);
    }
}
