/*
 * Gives Java callers an owner's lifecycle-bound coroutine scope; coroutines launched in it are
 * cancelled when that lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Stands for androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (Kotlin's owner.lifecycleScope). */
public final class ActivityScope {
    private ActivityScope() {
    }

    public static LifecycleCoroutineScope of(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
