// Stand-in for media3's CueGroup.EMPTY_TIME_ZERO under the name the decompiled code uses.
package unnamed;

public final class SessionCueGroup {
    public static final Object d = androidx.media3.common.text.CueGroup.EMPTY_TIME_ZERO;
}
