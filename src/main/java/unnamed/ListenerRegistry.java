/*
 * Maps keys to listener entries under a private lock; notifyListener looks up the entry for a key
 * and sends it a StateEvent carrying value and flag, and an unknown key is ignored.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ListenerRegistry {
   public final Object lock;
   public final LinkedHashMap listeners;

   public ListenerRegistry() {
      this.lock = new Object();
      this.listeners = new LinkedHashMap();
   }

   public final void notifyListener(final int value, final String key, final boolean flag) {
      ListenerEntry entry;
      synchronized(this.lock) {
         entry = (ListenerEntry)this.listeners.get(new ListenerKey(key));
      }

      if (entry == null) {
         return;
      }

      // Dispatch happens after the lock is released, so the sink runs without holding it.
      entry.sink.dispatch(new StateEvent(value, flag));
   }
}
