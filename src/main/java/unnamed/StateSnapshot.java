/*
 * Immutable snapshot of an id, a flag, metadata and two values, copied from a SnapshotBuilder.
 * equals and hashCode share one seven-slot layout (the five fields plus two empty slots), so
 * snapshots that compare equal also hash equal.
 */
package unnamed;

import java.util.Arrays;

public final class StateSnapshot {
   public final SnapshotId id;
   public final Boolean flag;
   public final SnapshotMeta meta;
   public final SnapshotValue primary;
   public final SnapshotValue secondary;

    public StateSnapshot(SnapshotBuilder builder) {
        // Each builder field is cast to its declared type; a builder holding another type makes
        // this constructor throw ClassCastException.
        this.id = (SnapshotId)builder.id;
        this.flag = (Boolean)builder.flag;
        this.meta = (SnapshotMeta)builder.meta;
        this.primary = (SnapshotValue)builder.primary;
        this.secondary = (SnapshotValue)builder.secondary;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof StateSnapshot) {
                StateSnapshot snapshot = (StateSnapshot)other;
                // the second and fourth slots are always empty
                if (Equality.equal(this.id, snapshot.id) && Equality.equal(null, null) && Equality.equal(this.flag, snapshot.flag) && Equality
                        .equal(null, null) && Equality.equal(this.meta, snapshot.meta) && Equality.equal(this.primary, snapshot.primary) && Equality.equal(this.secondary, snapshot.secondary)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each null slot hashes as 0 but keeps positions aligned with the order in which equals
        // compares.
        return Arrays.hashCode(new Object[]{this.id, null, this.flag, null, this.meta, this.primary, this.secondary});
    }
}
