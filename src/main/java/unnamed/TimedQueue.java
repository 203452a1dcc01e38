/*
 * Synchronized queue of values keyed by strictly increasing timestamps, held in two parallel ring
 * buffers of 10 slots that double when full. enqueue appends at the tail, poll removes the oldest
 * value, and pollUpTo drains each value due by a given time. dequeue and ensureCapacity take no
 * lock and rely on the synchronized callers.
 */
package unnamed;

import java.util.Arrays;

public final class TimedQueue {
   public Cloneable timestamps;
   public Object values;
   public int head;
   public int size;

   public TimedQueue() {
      this.timestamps = new long[10];
      this.values = new Object[10];
   }

   public final synchronized void enqueue(long timestamp, Object value) {
            // The last entry sits at (head + size - 1) mod capacity; with head 8, size 3 and
            // capacity 10, that is slot 0. An equal or older timestamp empties the queue first;
            // stale timestamps stay and are overwritten.
            if (this.size > 0 && timestamp <= ((long[]) this.timestamps)[(this.head + this.size - 1) % ((Object[]) this.values).length]) {
                synchronized (this) {
                    this.head = 0;
                    this.size = 0;
                    Arrays.fill((Object[]) this.values, null);
                }
            }

            this.ensureCapacity();
            Object[] values = (Object[]) this.values;
            int tail = (this.head + this.size) % values.length;
            ((long[]) this.timestamps)[tail] = timestamp;
            values[tail] = value;
            ++this.size;
      }

    public void ensureCapacity() {
      int capacity = ((Object[]) this.values).length;
      if (this.size < capacity) {
         return;
      } else {
         // Doubling also unwraps: with capacity 10 and head 7, slots 7 to 9 move to 0 to 2 and
         // slots 0 to 6 move to 3 to 9, leaving head at 0 and the tail at size.
         int newCapacity = capacity * 2;
         long[] newTimestamps = new long[newCapacity];
         Object[] newValues = new Object[newCapacity];
         int firstChunkSize = capacity - this.head;
         System.arraycopy(this.timestamps, this.head, newTimestamps, 0, firstChunkSize);
         System.arraycopy(this.values, this.head, newValues, 0, firstChunkSize);
         if (this.head > 0) {
            System.arraycopy(this.timestamps, 0, newTimestamps, firstChunkSize, this.head);
            System.arraycopy(this.values, 0, newValues, firstChunkSize, this.head);
         }

         this.timestamps = newTimestamps;
         this.values = newValues;
         this.head = 0;
      }
   }

   public final synchronized Object poll() {
     Object result;
     if (this.size == 0) {
               result = null;
            } else {
               result = this.dequeue();
            }

            return result;
         }

   public final synchronized Object pollUpTo(long timestamp) {
      Object result = null;

      // Drains each entry whose timestamp is at or before the given time; only the last drained
      // value is returned, or null if none was due.
      while(this.size > 0 && (timestamp - ((long[]) this.timestamps)[this.head]) >= 0L) {
         result = this.dequeue();
      }
      return result;
   }

   public final Object dequeue() {
      CheckUtils.checkState(this.size > 0);
      Object[] values = (Object[]) this.values;
      Object ret = values[this.head];
      // Clearing the slot drops the queue's reference to the removed value.
      values[this.head] = null;
      this.head = (this.head + 1) % values.length;
      --this.size;
      return ret;
   }

   public final synchronized int size() {
      return this.size;
   }

   // Leaves the buffers unset.
   public TimedQueue(int marker) {
   }
}
