// Stand-in for kotlinx.coroutines' AbstractCoroutine as the library copies in unnamed use it (library code,
// not rebuilt): only the members they call or override; the base does nothing with a result.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineBase {
    public final CoroutineContext context;
    public final boolean active;

    public CoroutineBase(CoroutineContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public void onResult(Object state) {
    }
}
