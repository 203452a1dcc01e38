// Stand-in for media3-session's internal SequencedFutureManager: only the members this code calls.
package unnamed;

public class SequenceCounter {
    private int next;

    /** A sequence number handed out together with the result used when the session closes first. */
    public static final class Ticket {
        public final int sequence;
        public final Object resultWhenClosed;

        Ticket(int sequence, Object resultWhenClosed) {
            this.sequence = sequence;
            this.resultWhenClosed = resultWhenClosed;
        }
    }

    public synchronized int next() {
        return next++;
    }

    public Ticket obtain(Object resultWhenClosed) {
        return new Ticket(next(), resultWhenClosed);
    }
}
