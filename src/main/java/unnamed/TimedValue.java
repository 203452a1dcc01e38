/*
 * Carries a timestamp, a flag and a payload, plus a mutable count that starts at zero.
 */
package unnamed;

public final class TimedValue {
    public final long timestamp;
    final public Object payload;
    public int count;
    final public boolean flag;

    public TimedValue(long timestamp, boolean flag, long unused, Object payload) {
        this.timestamp = timestamp;
        this.flag = flag;
        this.payload = payload;
    }
}
