// Stand-in for media3's MimeTypes.normalizeMimeType under the name the decompiled code uses.
package unnamed;

import androidx.media3.common.MimeTypes;

public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    public static String normalize(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
