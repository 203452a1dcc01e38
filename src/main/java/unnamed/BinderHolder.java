/*
 * Implements ResultReceiverInterface by returning whatever the binder field holds.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder implements ResultReceiverInterface {
   public IBinder binder;

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
