/*
 * Wires a dispatcher into an EventSink. The constructor checks its arguments for null, keeps the
 * dispatcher, and builds a Subscription around a ConfigHandler for the config and another around a
 * CallbackAdapter bound to this instance.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.datastore.preferences.core.Preferences;

public final class ServiceWiring implements EventSink {
   public final Provider3 dispatcher;

   public ServiceWiring(Environment environment, Settings settings, Clock clock, Storage storage, TaskRunner taskRunner, Registry registry, Preferences preferences, Config config, Provider3 dispatcher, Lifecycle lifecycle) {
      // Calling getClass() on an argument throws NullPointerException if it is null, so bad input
      // fails before any wiring. The Preferences argument is not checked this way.
      environment.getClass();
      settings.getClass();
      clock.getClass();
      storage.getClass();
      taskRunner.getClass();
      registry.getClass();
      config.getClass();
      dispatcher.getClass();
      lifecycle.getClass();
      this.dispatcher = dispatcher;
      ConfigHandler configHandler = new ConfigHandler(config, 0);
      new Subscription(configHandler);
      CallbackAdapter callbackAdapter = new CallbackAdapter(this, 7);
      new Subscription(callbackAdapter);
      new NoopSink();
   }

   @Override
   public final void onEvent(int event) {
   }
}
