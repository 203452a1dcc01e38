/*
 * ListIterator that walks a delegate iterator backwards: next and hasNext map to the delegate's
 * previous and hasPrevious, and the other way round. Indexes are translated through
 * ReversedList.reversePosition. nextCalled records that an element was returned since the last
 * remove or add, which remove and set require.
 */
package unnamed;

import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator {

    public final ListIterator delegate;

    public final ReversedList indexMapper;

    public boolean nextCalled;

    public ReversedListIterator(ReversedList mapper, ListIterator iterator) {
        delegate = iterator;
        indexMapper = mapper;
    }

    @Override
    public final void add(Object arg) {
        delegate.add(arg);
        // Stepping the delegate back over the inserted element makes this view's next call return
        // the same element it would have returned before the add.
        delegate.previous();
        nextCalled = false;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        if (delegate.hasPrevious()) {
            nextCalled = true;
            return delegate.previous();
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        // The delegate's forward index is mapped to the reversed position; previousIndex is then
        // this value minus one.
        return indexMapper.reversePosition(delegate.nextIndex());
    }

    @Override
    public final Object previous() {
        if (delegate.hasNext()) {
            nextCalled = true;
            return delegate.next();
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return nextIndex() - 1;
    }

    @Override
    public final void remove() {
        // remove clears nextCalled, so a second remove without a new next or previous fails this
        // check, while set leaves the flag as it is.
        Checks.checkState(
            nextCalled,
            "no calls to next() since the last call to remove()"
        );
        delegate.remove();
        nextCalled = false;
    }

    @Override
    public final void set(Object arg) {
        Checks.checkState(nextCalled);
        delegate.set(arg);
    }
}
