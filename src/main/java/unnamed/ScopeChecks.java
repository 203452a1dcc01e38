/*
 * Static forwards to CoroutineScopeKt: ensureActive throws once the scope's job is cancelled, and
 * isActive reports whether the scope is still active.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Stands for kotlinx.coroutines.CoroutineScopeKt ensureActive/isActive. */
public final class ScopeChecks {
    /**
     * The private constructor leaves only the static methods to use.
     */
    private ScopeChecks() {
    }

    public static void ensureActive(CoroutineScope scope) {
        CoroutineScopeKt.ensureActive(scope);
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }
}
