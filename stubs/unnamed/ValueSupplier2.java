// Stand-in for lifecycle's LifecycleOwner as the library copies name it (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface ValueSupplier2 extends LifecycleOwner {
}
