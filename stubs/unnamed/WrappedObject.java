// Stand-in for play-services' internal ObjectWrapper under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface WrappedObject extends IWrappedObject {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /** The local wrapper behind binder, or one that hands the binder on; null gives null. */
    static IWrappedObject fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IWrappedObject) {
            return (IWrappedObject) local;
        }
        return () -> binder;
    }
}
