/*
 * Tracks one callback's place in an owner's RequestQueue. active is true only while the handle is
 * requested and its options are enabled. updateRequested recomputes that state and asks the queue
 * to update when it changes. detach removes the handle from both the owner and the queue.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ListenerHandle {
   public final Callback callback;
   public boolean active;
   public final Options options;
   public boolean requested;
   public ActivityBinding2 owner;

   public ListenerHandle(Options options, Callback callback) {
      options.getClass();
      boolean active = options.enabled;
      this.callback = callback;
      this.active = active;
      this.options = options;
      this.requested = true;
   }

   public final void detach() {
      ActivityBinding2 owner = this.owner;
      // Proceeds only if this handle was still in the owner's set, so a second detach does
      // nothing. If this is the queue's active handle, the active slot is cleared. The handle then
      // leaves the pending and enabled collections, drops its owner and lets the queue recompute.
      if (owner != null && ((LinkedHashSet)owner.handles).remove(this)) {
         RequestQueue queue = (RequestQueue)owner.queue;
         if (this == queue.activeHandle) {
            if (queue.activeState == -1) {
               this.options.getClass();
            }

            queue.activeHandle = null;
            queue.activeState = 0;
            queue.activeExtra = null;
         }

         queue.pendingHandles.remove(this);
         queue.enabledHandles.remove(this);
         this.owner = null;
         queue.update();
      }
   }

   public final void updateRequested(boolean requested) {
      this.requested = requested;
      boolean shouldBeActive;
      if (requested && options.enabled) {
         shouldBeActive = true;
      } else {
         shouldBeActive = false;
      }

      if (this.active != shouldBeActive) {
         active = shouldBeActive;
         ActivityBinding2 owner = this.owner;
         // A handle without an owner only records its new state.
         if (owner != null) {
            ((RequestQueue)owner.queue).update();
         }
      }
   }
}
