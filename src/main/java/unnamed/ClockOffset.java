/*
 * Shared offset, initially 0; matches is true when time - baseTime + offset is exactly 0, so
 * matches(5, 5) holds while the offset is 0.
 */
package unnamed;

public final class ClockOffset {
    public static final ClockOffset INSTANCE = new ClockOffset();
    public final ObjectHolder offset = ValueWrappers.wrapObject(0L);

    public final boolean matches(long time, long baseTime) {
        return time - baseTime + ((Number) this.offset.value).longValue() == 0L;
    }
}
