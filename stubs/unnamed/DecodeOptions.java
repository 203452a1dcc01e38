// Stand-in for media3's SubtitleParser.OutputOptions as the library copies name it (library code, not
// rebuilt): DEFAULT stands for allCues().
package unnamed;

public final class DecodeOptions {
    public static final DecodeOptions DEFAULT = new DecodeOptions();

    private DecodeOptions() {
    }
}
