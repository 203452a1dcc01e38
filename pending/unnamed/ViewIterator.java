/*
 * Abstract base whose subclasses either walk a CollectionStorage or read and write a view
 * property. As an iterator, index scans storage slots and skipInvalid moves it past empty ones.
 * lastIndex marks the entry remove may delete, and expectedModCount is checked against the
 * storage's modCount before a removal. As a property, setAccessibilityValue calls setValue on new
 * enough platform versions, and otherwise keeps the value in a view tag and sends an accessibility
 * notification. readShort reads from a ByteBuffer holder.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

// The fields are shared by different subclasses: as map iterator state, or as
// tag key, minimum SDK, change type and value class of a view property.
public abstract class ViewIterator {
    public int index;
    public int lastIndex;
    public Object holder;
    public int expectedModCount;

    public void checkForComodification() {
        if (((CollectionStorage) this.holder).modCount == this.expectedModCount) {
            return;
        }
        ExceptionThrower.throwConcurrentModification();
    }

    public void skipInvalid() {
        while (true) {
            int current = this.index;
            CollectionStorage collectionStorage = (CollectionStorage) this.holder;
            // Slots with a negative presence value hold no entry; the scan stops at the first slot
            // whose value is zero or more, or at length.
            if (current >= collectionStorage.length || collectionStorage.presenceArray[current] >= 0) {
                return;
            }
            current++;
            this.index = current;
        }
    }

    public ViewIterator() {
        if (ViewCacheHolder.cache == null) {
            ViewCacheHolder.cache = new ViewCacheHolder(19);
        }
    }

    public int readShort(int offset) {
        // expectedModCount acts as the size bound here: with a bound of 4, offset 2 reads the
        // short at lastIndex + 2, while offset 4 returns 0.
        if (offset < this.expectedModCount) {
            return ((ByteBuffer) this.holder).getShort(this.lastIndex + offset);
        }
        return 0;
    }

    public boolean hasNext() {
        return this.index < ((CollectionStorage) this.holder).length;
    }

    public void remove() {
        CollectionStorage collectionStorage = (CollectionStorage) this.holder;
        checkForComodification();
        if (this.lastIndex != -1) {
            collectionStorage.checkIsMutable();
            collectionStorage.removeEntryAt(this.lastIndex);
            // Resetting to -1 makes a second remove without a new element fail, and syncing
            // expectedModCount keeps this iterator's own removal from failing the next check.
            this.lastIndex = -1;
            this.expectedModCount = collectionStorage.modCount;
            return;
        }
        ExceptionThrower.throwIllegalStateMessage("Call next() before removing element from the iterator.");
    }

    public void setAccessibilityValue(View view, Object newValue) {
        Object value;
        if (Build.VERSION.SDK_INT >= this.lastIndex) {
            setValue(view, newValue);
            return;
        }
        if (Build.VERSION.SDK_INT >= this.lastIndex) {
            value = getValue(view);
        } else {
            Object tag = view.getTag(this.index);
            // A tag of any other class is treated as no value.
            if (((Class) this.holder).isInstance(tag)) {
                value = tag;
            } else {
                value = null;
            }
        }
        if (isSameValue(value, newValue)) {
            View.AccessibilityDelegate delegate = ViewCompat.getAccessibilityDelegateInternal(view);
            DelegateCompat compat = null;
            if (delegate != null) {
                if (delegate instanceof DelegateWrapper) {
                    compat = ((DelegateWrapper) delegate).compat;
                } else {
                    compat = new DelegateCompat(delegate);
                }
            }
            ViewCompat.setAccessibilityDelegate(view, compat == null ? new DelegateCompat() : compat);
            view.setTag(this.index, newValue);
            ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(view, this.expectedModCount);
        }
    }

    public abstract Object getValue(View view);

    public abstract boolean isSameValue(Object thisValue, Object newValue);

    public abstract void setValue(View view, Object newValue);

    public ViewIterator(int i) {}
}
