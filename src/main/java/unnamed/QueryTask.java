/*
 * Deferred store query for one app id, origin and name, meant to run through Callable.call. Each
 * call makes the service's manager initialise, checks that its store is ready, and only then reads
 * the store. Kinds 0 and 1 query user properties, while 2 and every other value query conditional
 * properties. All inputs are final, so running the same instance again repeats the same query.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
  public final int kind;
  public final String appId;
  public final String origin;
  public final String name;
  public final MeasurementService service;

  /**
   * The last argument becomes kind; the three strings are passed to the store query in the order
   * appId, origin, name.
   */
  public QueryTask(MeasurementService service, String str, String str2, String str3, int i) {
    this.kind = i;
    this.appId = str;
    this.origin = str2;
    this.name = str3;
    this.service = service;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: {
        MeasurementManager manager = service.manager;
        // Initialisation must come before the store is read and checked.
        manager.ensureInitialized();
        MeasurementStore store = manager.store;
        MeasurementManager.checkInitialized(store);
        return store.queryUserProperties(appId, origin, name);
      }
      case 1: {
        MeasurementManager manager = service.manager;
        manager.ensureInitialized();
        MeasurementStore store = manager.store;
        MeasurementManager.checkInitialized(store);
        return store.queryUserProperties(appId, origin, name);
      }
      case 2: {
        MeasurementManager manager = service.manager;
        manager.ensureInitialized();
        MeasurementStore store = manager.store;
        MeasurementManager.checkInitialized(store);
        return store.queryConditionalProperties(appId, origin, name);
      }
      default: {
        MeasurementManager manager = service.manager;
        manager.ensureInitialized();
        MeasurementStore store = manager.store;
        MeasurementManager.checkInitialized(store);
        return store.queryConditionalProperties(appId, origin, name);
      }
    }
  }
}
