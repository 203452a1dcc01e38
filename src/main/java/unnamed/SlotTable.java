/*
 * Holds two parallel arrays of the same size, timestamps and flags, together with a volatile
 * closed flag and two separate ReentrantLocks.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class SlotTable {
   public volatile boolean closed;
   public final ReentrantLock lock = new ReentrantLock();
   public final long[] timestamps;
   public final boolean[] flags;
   public final ReentrantLock writeLock;

   public SlotTable(int size) {
      this.timestamps = new long[size];
      this.flags = new boolean[size];
      this.writeLock = new ReentrantLock();
   }
}
