/*
 * Immutable value pairing a time in microseconds with a position, compared field by field; ZERO is
 * a shared instance for (0, 0).
 */
package unnamed;

public final class TimePosition {

    public static final TimePosition ZERO = new TimePosition(0, 0);

    /**
     * A time, in microseconds.
     */
    public final long timeUs;

    public final long position;

    /**
     * @param timeUs   A time, in microseconds.
     * @param position The position.
     */
    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact class, so an instance never equals an object of any other type.
        if (other == null || TimePosition.class != other.getClass()) return false;
        TimePosition that = (TimePosition) other;
        return this.timeUs == that.timeUs && this.position == that.position;
    }

    @Override
    public int hashCode() {
        // Each long is cast to int first, so only its low 32 bits count; e.g. (1, 2) hashes to
        // 1*31 + 2 = 33, and (2^32, 0) gives the same hash as (0, 0).
        return ((int) timeUs * 31) + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
