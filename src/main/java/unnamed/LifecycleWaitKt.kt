/*
 * Suspends until the lifecycle reaches STARTED, or returns at once if it already has. Otherwise it
 * registers an observer that resumes on the event leading up to STARTED, and removes it when the
 * wait ends by resuming or by cancellation.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState >= Lifecycle.State.STARTED) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val lifecycleObserver = LifecycleEventObserver { _, lifecycleEvent ->
                if (lifecycleEvent == Lifecycle.Event.upTo(Lifecycle.State.STARTED)) {
                    // A second matching event would resume twice, so "Already resumed" errors are
                    // swallowed and any other error is rethrown.
                    try {
                        cont.resume(Unit)
                    } catch (e1: IllegalArgumentException) {
                        if (e1.message != "Already resumed") {
                            throw e1
                        }
                    } catch (illegalStateException: IllegalStateException) {
                        if (illegalStateException.message != "Already resumed") {
                            throw illegalStateException
                        }
                    }
                }
            }
            // The observer is kept outside the block so the finally clause can remove it.
            observer = lifecycleObserver
            lifecycle.addObserver(lifecycleObserver)
        }
    } finally {
        observer?.let { obs: LifecycleObserver ->
            lifecycle.removeObserver(obs)
        }
    }
}
