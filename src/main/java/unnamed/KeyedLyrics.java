package unnamed;

/** A lyric text (LRC) with its translation when the source gives one. */
public final class KeyedLyrics {
    public final String lyric;
    public final String translation;

    public KeyedLyrics(String lyric, String translation) {
        this.lyric = lyric;
        this.translation = translation;
    }

    // Bit 2 leaves the translation null.
    public KeyedLyrics(String lyric, String translation, int defaults) {
        this(lyric, (defaults & 2) != 0 ? null : translation);
    }
}
