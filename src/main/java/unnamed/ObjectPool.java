/*
 * Hands out reusable items from a growable array, claiming each with tryAcquire under the pool's
 * lock and counting how many are in use. Releasing an item resumes the waiters it returns, and an
 * optional CountFlow, created on first request, follows the in-use count.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool {

    public PoolItem[] pool;
    public int nextIndex;
    public int inUse;
    public CountFlow subscriptionFlow;

    public abstract PoolItem createItem();

    public abstract PoolItem[] createArray();

    public final PoolItem acquire() {
        CountFlow flow = null;
        PoolItem[] slot;
        PoolItem item;

        synchronized (this) {
            slot = pool;

            // The array is created on first use; its slots start empty and are filled by
            // createItem as the scan reaches them.
            if (slot == null) {
                slot = createArray();
                pool = slot;
            } else if (inUse >= slot.length) {
                PoolItem[] expanded = Arrays.copyOf(slot, slot.length * 2);
                slot = expanded;
                pool = expanded;
            }

            // Walk round the array from nextIndex until an item can be claimed.
            int index = nextIndex;
            while (true) {
                PoolItem existing = slot[index];

                PoolItem current = existing;
                if (existing == null) {
                    current = createItem();
                    slot[index] = current;
                }

                // nextIndex ends one past the claimed slot, wrapping to 0, so the next scan starts
                // after it.
                index++;
                if (index >= slot.length) {
                    index = 0;
                }

                if (current.tryAcquire(this)) {
                    item = current;
                    nextIndex = index;
                    inUse++;
                    flow = this.subscriptionFlow;
                    break;
                }
            }
        }

        // The flow is updated outside the lock, after the item is claimed.
        if (flow != null) {
            flow.update(1);
        }

        return item;
    }

    public final void release(PoolItem poolItem) {
        int remaining;
        CountFlow countFlow;
        Resumable[] waiters;

        synchronized (this) {
            remaining = inUse - 1;
            inUse = remaining;
            countFlow = this.subscriptionFlow;
            // Once nothing is in use, scanning restarts from slot 0.
            if (remaining == 0) {
                nextIndex = 0;
            }
            poolItem.getClass();
            waiters = poolItem.releaseAndCollect(this);
        }

        // Resume everything that was waiting on the released item.
        int length = waiters.length;

        // Waiters are resumed after the lock is released, each with the unit value; null entries
        // are skipped.
        for (int i = 0; i < length; i++) {
            Resumable continuation = waiters[i];
            if (continuation != null) {
                continuation.resumeWith(UnitValue.INSTANCE);
            }
        }

        if (countFlow != null) {
            countFlow.update(-1);
        }
    }

    public final CountFlow getCountFlow() {
        synchronized (this) {
            CountFlow flow = this.subscriptionFlow;
            if (flow == null) {
                int count = inUse;
                // A new flow starts at the current in-use count so subscribers see the right value
                // straight away.
                flow = new CountFlow(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
                flow.initialize(count);
                this.subscriptionFlow = flow;
            }
            return flow;
        }
    }
}
