/*
 * Runs one of two actions against the owner's registry depending on mode: mode 0 unregisters the
 * owner's cached callback if one exists, and any other mode registers it, creating and caching it
 * on first use.
 */
package unnamed;

public final class DispatchRunnable4 implements Runnable {
   public final int mode;
   public final ListenerRegistry2 owner;

   public DispatchRunnable4(ListenerRegistry2 owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ListenerRegistry2 owner = this.owner;
      switch (mode) {
         case 0: {
            RegistryCallback callback = (RegistryCallback) owner.callback;
            if (callback != null) {
               ((CallbackRegistry) owner.target).unregister(callback);
            }

            return;
         }
         default: {
            RegistryCallback current = (RegistryCallback) owner.callback;

            // Caching the new callback on the owner lets a later mode-0 run unregister this same
            // instance.
            if (current == null) {
               owner.callback = (current = new RegistryCallback(owner));
            }

            ((CallbackRegistry) owner.target).register(current);
         }
      }
   }
}
