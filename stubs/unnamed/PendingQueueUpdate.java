// Stand-in for media3-session MediaSessionLegacyStub's pending queue update: only the members this code calls.
package unnamed;

public class PendingQueueUpdate {
    public final Object owner;

    public PendingQueueUpdate(Object owner) {
        this.owner = owner;
    }
}
