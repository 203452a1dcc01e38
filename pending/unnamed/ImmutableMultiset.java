/*
 * Keeps an immutable multiset as a set of CountEntry records, each an element with its count, and
 * derives iteration, copying, hashing and text from that counts set. getCounts builds the set once
 * and caches it, copyInto writes each element count times, and readOnlyIterator wraps the counts
 * iterator in a RepeatingIterator. contains and equals cast to RegularMultiset and read its counts
 * table and totalCount, so every instance reaching them must be that subclass.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableMultiset extends BaseImmutableCollection implements Collection {
    public static final int EMPTY_INDEX = 0;
    /**
     * Both caches are transient, so they are not serialized and are rebuilt on first use after
     * deserialization.
     */
    public transient RegularImmutableView cachedSet;
    public transient ImmutableSetBase cachedCounts;

    public abstract ImmutableSetBase createCounts();

    public final ImmutableSetBase getCounts() {
        ImmutableSetBase counts = this.cachedCounts;
        if (counts == null) {
            // An empty multiset shares ArrayImmutableSet.EMPTY instead of building a new view.
            counts = isEmpty() ? ArrayImmutableSet.EMPTY : new CollectionView(this, 0);
            this.cachedCounts = counts;
        }
        return counts;
    }

    @Override // unnamed.BaseImmutableCollection
    public final ImmutableView asSet() {
        RegularImmutableView cached = this.cachedSet;
        if (cached != null) {
            return cached;
        }
        ImmutableView set = super.asSet();
        this.cachedSet = (RegularImmutableView) set;
        return set;
    }

    @Override // unnamed.BaseImmutableCollection
    public final int copyInto(Object[] target, int offset) {
        // For entries (a,2) and (b,1) at offset 0, target[0] and target[1] get a, target[2] gets
        // b, and 3 is returned as the next free index.
        Iterator it = getCounts().readOnlyIterator();
        while (it.hasNext()) {
            CountEntry entry = (CountEntry) it.next();
            Arrays.fill(target, offset, entry.getCount() + offset, entry.element);
            offset += entry.getCount();
        }
        return offset;
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return ((RegularMultiset) this).counts.countOf(obj) > 0;
    }

    @Override // java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableMultiset)) {
            return false;
        }
        ImmutableMultiset other = (ImmutableMultiset) obj;
        RegularMultiset self = (RegularMultiset) this;
        int otherTotal = ((RegularMultiset) other).totalCount;
        // Equal totals and equal distinct-element counts, followed by a matching count for every
        // entry of other, mean both hold the same elements with the same counts.
        if (self.totalCount != otherTotal || getCounts().size() != other.getCounts().size()) {
            return false;
        }
        Iterator it = other.getCounts().iterator();
        CountEntry entry;
        do {
            if (!it.hasNext()) {
                return true;
            }
            entry = (CountEntry) it.next();
        } while (self.counts.countOf(entry.element) == entry.getCount());
        return false;
    }

    @Override // java.util.Collection
    public final int hashCode() {
        return CollectionUtils.hashCodeOf(this.getCounts());
    }

    @Override // unnamed.BaseImmutableCollection
    public final ReadOnlyIterator readOnlyIterator() {
        return new RepeatingIterator(this.getCounts().readOnlyIterator());
    }

    @Override
    public final String toString() {
        return this.getCounts().toString();
    }
}
