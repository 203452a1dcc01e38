/*
 * Builds one logging helper per key on first request through ML Kit's LazyInstanceMap, choosing
 * the kind by the type given at construction: 0 gives a ClientLoggingHelper, 1 a
 * ModelLoggingHelper and any other value a NamedLoggingHelper. Each helper gets the application
 * context and SharedPrefManager from MlKitContext plus a transport built from the key. The key
 * must be the options type that matches the factory's type, or the cast fails with
 * ClassCastException.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class MlKitComponentFactory extends LazyInstanceMap {
    public final int type;

    public MlKitComponentFactory(int i) {
        this.type = i;
    }

    @Override // com.google.mlkit.common.sdkinternal.LazyInstanceMap
    public final Object create(Object obj) {
        switch (this.type) {
            case 0: {
                ClientLoggingOptions options = (ClientLoggingOptions) obj;
                Object lock = ClientLoggingHelper.lock;
                MlKitContext instance = MlKitContext.getInstance();
                ClientLogTransport transport = new ClientLogTransport(MlKitContext.getInstance().getApplicationContext(), options);
                return new ClientLoggingHelper(instance.getApplicationContext(), instance.get(SharedPrefManager.class), transport);
            }
            case 1: {
                ModelLoggingOptions options = (ModelLoggingOptions) obj;
                Object lock = ModelLoggingHelper.lock;
                MlKitContext instance = MlKitContext.getInstance();
                ModelLogTransport transport = new ModelLogTransport(MlKitContext.getInstance().getApplicationContext(), options);
                return new ModelLoggingHelper(instance.getApplicationContext(), instance.get(SharedPrefManager.class), transport);
            }
            default: {
                // The default branch covers every type other than 0 and 1.
                NamedLoggingOptions options = (NamedLoggingOptions) obj;
                Object lock = NamedLoggingHelper.lock;
                MlKitContext instance = MlKitContext.getInstance();
                NamedLogTransport transport = new NamedLogTransport(MlKitContext.getInstance().getApplicationContext(), options);
                // Only the named variant also passes the options' name on to its helper.
                String name = options.name;
                return new NamedLoggingHelper(instance.getApplicationContext(), instance.get(SharedPrefManager.class), transport, name);
            }
        }
    }
}
