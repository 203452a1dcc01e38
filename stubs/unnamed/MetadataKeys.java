// Stand-in for media3-session's legacy description key order: only the members this code calls.
package unnamed;

public final class MetadataKeys {
    public static final String[] DESCRIPTION_ORDER = {
            "android.media.metadata.TITLE",
            "android.media.metadata.ARTIST",
            "android.media.metadata.ALBUM",
            "android.media.metadata.ALBUM_ARTIST",
            "android.media.metadata.WRITER",
            "android.media.metadata.AUTHOR",
            "android.media.metadata.COMPOSER"
    };
}
