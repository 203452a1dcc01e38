/*
 * Value record of a fetched page: items, next cursor, fetch time in milliseconds and signature,
 * compared by all four fields.
 */
package unnamed;

import java.util.List;

public final class Snapshot {
    public final List items;

    public final String nextCursor;

    public final long fetchedAtMs;

    public final String signature;

    public Snapshot(final List items, final String nextCursor, final long fetchedAtMs, final String signature) {
        this.items = items;
        this.nextCursor = nextCursor;
        this.fetchedAtMs = fetchedAtMs;
        this.signature = signature;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Snapshot)) {
            return false;
        }
        final Snapshot snapshot = (Snapshot)o;
        // A null list, cursor or signature on this object throws NullPointerException instead of
        // returning false.
        return this.items.equals(snapshot.items) && this.nextCursor.equals(snapshot.nextCursor) && this.fetchedAtMs == snapshot.fetchedAtMs && this.signature.equals(snapshot.signature);
    }

    @Override
    public final int hashCode() {
        // Starts from 31 × the items hash, folds in the cursor and then the time through the mix
        // helpers with multiplier 31, and adds the signature hash, so equal snapshots hash alike.
        return this.signature.hashCode() + HashHelpers.mixLong(HashCodes.mixString(this.items.hashCode() * 31, 31, this.nextCursor), 31, this.fetchedAtMs);
    }

    @Override
    public final String toString() {
        final List items = this.items;
        return "Snapshot(items=" + items + ", nextCursor=" + this.nextCursor + ", fetchedAtMs=" + this.fetchedAtMs + ", signature=" + this.signature + ")";
    }
}
