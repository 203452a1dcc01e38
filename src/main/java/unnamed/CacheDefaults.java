/*
 * Exposes the kotlinx default coroutine dispatcher under two names holding the same instance.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class CacheDefaults {

    public static final CoroutineDispatcher DISPATCHER = Dispatchers.getDefault();
    public static final CoroutineDispatcher DEFAULT = DISPATCHER;

    static {
        int i = DispatcherSettings.POOL_SIZE;
    }
}
