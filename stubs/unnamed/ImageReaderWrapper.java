// Stand-in for CameraX's AndroidImageReaderProxy (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.media.ImageReader;

public class ImageReaderWrapper {
    public final ImageReader reader;

    public ImageReaderWrapper(ImageReader reader) {
        this.reader = reader;
    }
}
