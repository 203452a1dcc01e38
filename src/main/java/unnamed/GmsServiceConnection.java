/*
 * Bridges Android service-binding callbacks to a GmsClientBase by posting messages on the client's
 * handler. On a connect with a binder, it stores a ServiceBrokerProxy under brokerLock and posts
 * message 7 with serviceId and a ConnectedCallback. A null binder posts 4 or 5 instead. On a
 * disconnect, it clears the broker under the same lock and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
   public final GmsClientBase owner;
   public final int serviceId;

   public GmsServiceConnection(GmsClientBase owner, int serviceId) {
      this.owner = owner;
      this.serviceId = serviceId;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      GmsClientBase client = this.owner;
      if (binder == null) {
         int state;
         // The state is read under stateLock so that it matches a single moment, even if other
         // threads change it.
         synchronized (client.stateLock) {
            state = client.connectionState;
         }

         int what;
         // Connection state 3 marks bindingFailed and sends 5, and any other state sends 4. Both
         // messages carry the current sessionCounter value and 16 rather than serviceId.
         if (state == 3) {
            client.bindingFailed = true;
            what = 5;
         } else {
            what = 4;
         }

         Handler handler = client.handler;
         handler.sendMessage(handler.obtainMessage(what, client.sessionCounter.get(), 16));
      } else {
         synchronized (client.brokerLock) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A ServiceBrokerProxy returned by queryLocalInterface is reused. Otherwise the raw
            // binder is wrapped in a new proxy.
            client.serviceBroker = local != null && local instanceof ServiceBrokerProxy ? (ServiceBrokerProxy) local : new ServiceBrokerProxy(binder);
         }

         GmsClientBase target = this.owner;
         int id = this.serviceId;
         ConnectedCallback callback = new ConnectedCallback(target, 0, null);
         Handler handler = target.handler;
         handler.sendMessage(handler.obtainMessage(7, id, -1, callback));
      }

   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      GmsClientBase client = this.owner;
      synchronized (client.brokerLock) {
         // Clearing the broker under brokerLock keeps it in step with the assignment made in
         // onServiceConnected.
         client.serviceBroker = null;
      }

      client = this.owner;
      int id = this.serviceId;
      Handler handler = client.handler;
      handler.sendMessage(handler.obtainMessage(6, id, 1));
   }
}
