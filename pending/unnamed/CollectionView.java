/*
 * Presents an immutable set view over an ImmutableMultiset whose behavior depends on kind. When
 * kind is 0, members are MultisetEntry objects checked against the stored counts. Any other kind
 * passes membership and size through to the backing RegularMultiset. Copying into arrays and list
 * iteration both go through the result of a(), so both kinds share one traversal path.
 */
package unnamed;

public final class CollectionView extends BaseImmutableSet {
    /**
     * Chooses the behavior of hashCode, contains, g and size. The value 0 is one mode, and every
     * other value selects the second mode.
     */
    public final int kind;
    public final ImmutableMultiset source;

    public CollectionView(ImmutableMultiset immutableMultiset, int i) {
        super();
        this.kind = i;
        this.source = immutableMultiset;
    }

    @Override
    public final int c(Object[] objArr, int i) {
        return a().c(objArr, i);
    }

    @Override
    public final ReadOnlyListIterator listIterator2() {
        return a().listIterator(0);
    }

    @Override
    public int hashCode() {
        // Kind 0 reuses the source multiset's own hash code, and other kinds use the inherited set
        // hash.
        switch (this.kind) {
            case 0:
                return this.source.hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        int i = this.kind;
        ImmutableMultiset immutableMultiset = this.source;
        switch (i) {
            case 0:
                // an entry is contained when its count matches the stored count
                if (obj instanceof MultisetEntry) {
                    MultisetEntry entry = (MultisetEntry) obj;
                    // A count of zero or less returns false without consulting the source, so an
                    // entry with count 0 never matches.
                    if (entry.a() > 0) {
                        Object element = entry.a;
                        // For example, an entry for x with count 3 is contained only when i0.b(x)
                        // also yields 3. A stored value of 2 gives false.
                        if (((RegularMultiset) immutableMultiset).i0.b(element) == entry.a()) {
                            return true;
                        }
                        break;
                    }
                }
                break;
            default:
                return ((RegularMultiset) immutableMultiset).contains(obj);
        }
        return false;
    }

    @Override
    public final BaseImmutableList createIterator() {
        return new SetAsList(this);
    }

    @Override
    public final boolean g() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        int i = this.kind;
        ImmutableMultiset immutableMultiset = this.source;
        switch (i) {
            case 0:
                // Kind 0 measures the set returned by the source's j(), while other kinds read
                // field c of i0.
                return immutableMultiset.j().size();
            default:
                return ((RegularMultiset) immutableMultiset).i0.c;
        }
    }
}
