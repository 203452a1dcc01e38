// Stand-in for coil's internal ViewTargetRequestManager and its disposables (ViewTargetDisposable,
// OneShotDisposable): one manager per view keeps the handle of the view's current request.
package unnamed

import android.view.View
import coil.request.Disposable
import coil.request.ImageResult
import java.util.WeakHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

object ViewRequests {
    /**
     * This stub keeps managers in a weak map keyed by view, unlike coil, which stores each view's
     * manager as a tag on the view.
     */
    private val managers = WeakHashMap<View, Manager>()

    @JvmStatic
    fun managerFor(view: View): Manager = synchronized(managers) {
        managers.getOrPut(view) { Manager() }
    }

    class Manager {
        var currentHandle: ViewTargetDisposable? = null
        var pendingJob: Job? = null
        var restartPending: Boolean = false
    }
}

class ViewTargetDisposable(val view: View, override var job: Deferred<ImageResult>) : Disposable {
    override val isDisposed: Boolean
        get() = ViewRequests.managerFor(view).currentHandle !== this || job.isCancelled

    override fun dispose() {
        if (isDisposed) return
        job.cancel()
        ViewRequests.managerFor(view).currentHandle = null
    }
}

class OneShotDisposable(override val job: Deferred<ImageResult>) : Disposable {
    override val isDisposed: Boolean
        get() = !job.isActive

    override fun dispose() {
        if (isDisposed) return
        job.cancel()
    }
}
