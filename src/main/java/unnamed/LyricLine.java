/*
 * Pairs a lyric line's text with its time in milliseconds; toString prints both fields by name.
 */
package unnamed;

/** One timed lyric line. */
public final class LyricLine {
    public final long timeMs;
    public final String text;

    public LyricLine(long timeMs, String text) {
        this.timeMs = timeMs;
        this.text = text;
    }

    @Override
    public String toString() {
        return "LyricLine(timeMs=" + timeMs + ", text=" + text + ")";
    }
}
