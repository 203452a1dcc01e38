// Stand-in for coil's internal RequestDelegate, BaseRequestDelegate and ViewTargetRequestDelegate:
// they tie a running request to its lifecycle (and view): only the members this code calls.
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.request.ImageRequest
import coil.target.ViewTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

abstract class RequestDelegate : DefaultLifecycleObserver {
    open fun assertActive() {}
    open fun start() {}
    open fun complete() {}
    open fun dispose() {}
}

class BaseRequestDelegate(val lifecycle: Lifecycle, val job: Job) : RequestDelegate() {
    override fun start() {
        lifecycle.addObserver(this)
    }

    override fun complete() {
        lifecycle.removeObserver(this)
    }

    override fun dispose() {
        job.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }
}

class ViewTargetRequestDelegate(
    val imageLoader: ImageLoaderImpl,
    val initialRequest: ImageRequest,
    val target: ViewTarget<*>,
    val lifecycle: Lifecycle,
    val job: Job,
) : RequestDelegate() {
    override fun assertActive() {
        if (!target.view.isAttachedToWindow) {
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    /**
     * Coil also registers this delegate with the view's request manager here and in assertActive
     * before throwing; this stub does neither.
     */
    override fun start() {
        lifecycle.addObserver(this)
        if (target is LifecycleObserver) {
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }
    }

    override fun dispose() {
        job.cancel()
        if (target is LifecycleObserver) {
            lifecycle.removeObserver(target)
        }
        lifecycle.removeObserver(this)
    }

    /**
     * Coil disposes through the view's request manager here; this stub calls dispose directly.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }
}
