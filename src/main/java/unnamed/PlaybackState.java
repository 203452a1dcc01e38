package unnamed;

/** The page video's state as reported by the overlay's polling script. */
public final class PlaybackState {
    public static final PlaybackState IDLE = new PlaybackState(false, true, 0.0, 0.0, 1.0, 0, 0);
    public static final PlaybackState EMPTY = IDLE;

    public final boolean available;
    public final boolean paused;
    public final boolean playing;
    public final double position;
    public final double duration;
    public final double rate;
    public final int width;
    public final int height;

    public PlaybackState(boolean available, boolean paused, double position, double duration, double rate, int width, int height) {
        this.available = available;
        this.paused = paused;
        this.playing = available && !paused;
        this.position = position;
        this.duration = duration;
        this.rate = rate;
        this.width = width;
        this.height = height;
    }

    /** Live or unknown-length media report duration 0. */
    public final boolean hasDuration() {
        return duration > 0.0;
    }

    /**
     * A copy with position and duration replaced; a set bit in mask keeps the field of s instead
     * (bit 2 position, bit 3 duration, in constructor order).
     */
    public static PlaybackState copyWith(PlaybackState s, double position, double duration, int mask) {
        return new PlaybackState(s.available, s.paused,
                (mask & 4) != 0 ? s.position : position,
                (mask & 8) != 0 ? s.duration : duration,
                s.rate, s.width, s.height);
    }
}
