// Stand-in for a library-internal timer that flags its owner's state for refresh after five minutes: only the members this code calls.
package unnamed;

public class RefreshTimer {
    public long elapsedMillis;
    /** Holds the PlayerState to flag. */
    public final EmptyHandler owner;

    public RefreshTimer(EmptyHandler owner) {
        this.owner = owner;
    }
}
