// Stand-in for media3's Tracks.EMPTY under the name the decompiled code uses.
package unnamed;

public final class SessionTracks {
    public static final Object b = androidx.media3.common.Tracks.EMPTY;
}
