// Stand-in for media3's AudioAttributes.DEFAULT under the name the decompiled code uses.
package unnamed;

public final class SessionAudioAttributes {
    public static final Object i = androidx.media3.common.AudioAttributes.DEFAULT;
}
