/*
 * A read-only live view of the elements found in both wrapped sets. Membership checks query both
 * sets, size walks the first set and probes the second, and isEmpty asks whether the two are
 * disjoint. The sets are held by reference, so later changes to either show through. Iteration
 * goes to IntersectionIterator, minSize gives a cheap upper bound that reaches through nested
 * intersections, and every mutator throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class IntersectionSet extends AbstractSet {
    public final Set second;
    public final Set first;


    public IntersectionSet(Set set, Set set2) {
        this.first = set;
        this.second = set2;
    }

    @Override
    public Iterator iterator() {
        return new IntersectionIterator(this.first, this.second);
    }

    public final IntersectionIterator newIterator() {
        return new IntersectionIterator(this.first, this.second);
    }

    public final int minSize() {
        Set set = this.first;
        // A nested view gives its own bound rather than size(), which would walk every element;
        // e.g. sizes 5 and 3 give 3.
        int size = set instanceof IntersectionSet ? ((IntersectionSet) set).minSize() : set.size();
        Set set2 = this.second;
        return Math.min(size, set2 instanceof IntersectionSet ? ((IntersectionSet) set2).minSize() : set2.size());
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return this.first.contains(obj) && this.second.contains(obj);
    }

    @Override
    public boolean isEmpty() {
        // The view is empty exactly when the sets share no element, and disjoint can stop at the
        // first common one instead of counting them all.
        return Collections.disjoint(this.second, this.first);
    }

    @Override
    public int size() {
        // Cost grows with the first set's size, at one contains call on the second set per
        // element.
        Iterator it = this.first.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (this.second.contains(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Each element of the collection must be present in both sets.
        return this.first.containsAll(collection) && this.second.containsAll(collection);
    }

    @Override
    public boolean equals(Object obj) {
        int i;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        if (set instanceof IntersectionSet) {
            i = ((IntersectionSet) set).minSize();
        } else {
            i = set.size();
        }
        if (i < 0) {
            return false;
        }
        // Another intersection has no cheap exact size, so its lower bound is taken as 0, and only
        // plain sets' sizes are tested against this view's bound.
        int otherSize = obj instanceof IntersectionSet ? 0 : set.size();
        if (minSize() < otherSize) {
            return false;
        }
        Iterator it = new IntersectionIterator(this.first, this.second);
        int i2 = 0;
        while (it.hasNext()) {
            try {
                if (!set.contains(it.next())) {
                    return false;
                }
                i2++;
            } catch (ClassCastException e) {
                return false;
            } catch (NullPointerException e) {
                return false;
            }
        }
        // Example: first {a,b,x}, second {a,b,y}, other {a,b,c}: i and otherSize are 3 and minSize
        // is 3, the loop matches a and b so i2 is 2, and since 2 < 3 the next check returns false.
        if (i2 == i) {
            return true;
        }
        if (i2 < otherSize) {
            return false;
        }
        // When the checks above leave the other set's size unsettled, its elements are counted,
        // and more than i2 of them means it holds something outside this view.
        Iterator it2 = set.iterator();
        int i3 = 0;
        do {
            if (!it2.hasNext()) {
                return true;
            }
            it2.next();
            i3++;
        } while (i3 <= i2);
        return false;
    }






}
