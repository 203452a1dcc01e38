// Stand-in for a media3 internal playback mode setting: only the default value is used.
package unnamed;

public final class PlaybackMode {
    public static final PlaybackMode DEFAULT = new PlaybackMode();

    private PlaybackMode() {
    }
}
