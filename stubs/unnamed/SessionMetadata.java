// Stand-in for media3's MediaMetadata.EMPTY under the name the decompiled code uses.
package unnamed;

public final class SessionMetadata {
    public static final Object K = androidx.media3.common.MediaMetadata.EMPTY;
}
