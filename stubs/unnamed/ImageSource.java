// Stand-in for CameraX's ImageReaderProxy: only the members this code calls.
package unnamed;

public interface ImageSource {
    AutoCloseable acquireLatestImage();
}
