// Stand-in for coil's internal FileImageSource as the engine reads it: the disk cache key of a
// file-backed image source (null for any other source).
package unnamed;

import coil.decode.FileImageSource;
import coil.decode.ImageSource;

public final class KeyedImageSource {
    private KeyedImageSource() {
    }

    public static String cacheKey(ImageSource source) {
        if (source instanceof FileImageSource) {
            return ((FileImageSource) source).getDiskCacheKey$coil_base_release();
        }
        return null;
    }
}
