/*
 * Loads images through coil request types. It assembles the component lists once, runs each
 * request in a supervised main-thread scope, and reports the result to the request's target and
 * listener. enqueue starts execute in an async job and returns a handle for it; for a view target,
 * that handle is shared through a per-view manager. execute fills in the defaults, waits for the
 * lifecycle to reach STARTED, and then runs the interceptor chain on the request's interceptor
 * dispatcher. Finally it routes success or error through notifySuccess or notifyError, which pick
 * between a transition and a direct target callback.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.EventListener
import coil.request.DefaultRequestOptions
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import coil.transition.TransitionTarget
import okhttp3.HttpUrl
import coil.request.NullRequestData
import coil.request.NullRequestDataException
import coil.request.SuccessResult
import coil.target.ViewTarget

class ImageLoaderImpl(
    val context: Context,
    val defaults: DefaultRequestOptions,
    val memoryCacheLazy: Lazy<*>,
    fetcherLazy: Lazy<*>,
    fetcherConfig: Lazy<*>,
    componentRegistry: DispatcherDefault,
    options: ImageLoaderOptions,
) {

    /**
     * SupervisorJob keeps one failed request from cancelling the scope or its sibling requests,
     * and Main.immediate lets a launch that is already on the main thread start without a
     * dispatch.
     */
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + LoaderExceptionHandler(CoroutineExceptionHandler.Key),
    )
    val requestService: ListenerRegistry2
    val components: DispatcherDefault
    val interceptors: List<Any?>

    /**
     * The components are built once here, and the interceptors field is built from the same list,
     * so both share the caller's interceptors in the same order.
     */
    init {
        val callbacks = ImageLoaderCallbacks(this)
        requestService = ListenerRegistry2(this, callbacks)
        val componentsBuilder = DispatcherDefault.Builder()
        // Each list starts as a copy of componentRegistry's, so the caller's entries stay ahead of
        // the built-in ones that are appended below, and the registry's own lists are never
        // changed.
        componentsBuilder.interceptors = componentRegistry.interceptors.toMutableList()
        componentsBuilder.mappers = componentRegistry.mappers.toMutableList()
        componentsBuilder.keyers = componentRegistry.keyers.toMutableList()
        componentsBuilder.fetcherFactories = componentRegistry.fetcherFactories.toMutableList()
        componentsBuilder.decoderFactories = componentRegistry.decoderFactories.toMutableList()
        // Each built-in mapper is appended together with the input class it handles. Uri gets two
        // entries, which stay in the order they are added.
        componentsBuilder.add(BuiltinMapper(2), HttpUrl::class.java)
        componentsBuilder.add(BuiltinMapper(5), String::class.java)
        componentsBuilder.add(BuiltinMapper(1), Uri::class.java)
        componentsBuilder.add(BuiltinMapper(4), Uri::class.java)
        componentsBuilder.add(BuiltinMapper(3), Integer::class.java)
        componentsBuilder.add(BuiltinMapper(0), ByteArray::class.java)
        componentsBuilder.keyers.add(IndexedList(KeyFactory(1), Uri::class.java))
        componentsBuilder.keyers.add(IndexedList(KeyFactory(0), File::class.java))
        // The remote fetcher factory is the first of the four Uri fetcher factories added here. It
        // receives both lazies, so they are not initialised while the loader is being built.
        componentsBuilder.map(RemoteUriFetcherFactory(fetcherConfig, fetcherLazy), Uri::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(5), File::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(0), Uri::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(3), Uri::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(6), Uri::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(4), Drawable::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(1), Bitmap::class.java)
        componentsBuilder.map(BuiltinFetcherFactory(2), ByteBuffer::class.java)
        componentsBuilder.decoderFactories.add(BuiltinDecoderFactory())
        // toImmutableList takes a snapshot, so anything added to the builder later would not reach
        // the components.
        val builtInterceptors = toImmutableList(componentsBuilder.interceptors)
        this.components = DispatcherDefault(
            builtInterceptors,
            toImmutableList(componentsBuilder.mappers),
            toImmutableList(componentsBuilder.keyers),
            toImmutableList(componentsBuilder.fetcherFactories),
            toImmutableList(componentsBuilder.decoderFactories),
        )
        // RequestExecutor is always appended after every registered interceptor, making it the
        // last link of the chain. components.interceptors does not contain it.
        interceptors = builtInterceptors + RequestExecutor(this, callbacks, requestService)
        AtomicBoolean(false)
    }

    /**
     * The async job starts at once. For a view target, the returned handle comes from the view's
     * manager, so that repeated enqueues for one view can be tracked together.
     */
    fun enqueue(request: ImageRequest): Disposable {
        val job = scope.async { execute(request) }

        val target = request.target
        if (target is ViewTarget<*>) {
            val manager = ViewRequests.managerFor(target.view)
            synchronized(manager) {
                val handle = manager.currentHandle
                // A new handle is issued unless a restart on the main thread can reuse the current one.
                if (handle == null || Looper.myLooper() != Looper.getMainLooper() || !manager.restartPending) {
                    // The previous pending job for this view is cancelled before it is replaced,
                    // so two requests never both hold the manager's pending slot.
                    manager.pendingJob?.cancel(null)
                    manager.pendingJob = null
                    val newHandle = ViewTargetDisposable(target.view, job)
                    manager.currentHandle = newHandle
                    return newHandle
                }
                // The restart flag is consumed here, so the next enqueue for this view gets a
                // fresh handle; the reused handle now holds the new job.
                manager.restartPending = false
                // The reused handle keeps its identity. Callers holding it now dispose the new job
                // instead of the old one.
                handle.job = job
                return handle
            }
        }

        // Targets that are not ViewTargets get a handle that only wraps this job.
        return OneShotDisposable(job)
    }

    /**
     * Runs a request to completion in the caller's coroutine and returns its result. Most failures
     * become an ErrorResult rather than a thrown exception; cancellation is rethrown. The delegate
     * is completed on the success path, the error path and the cancellation path.
     */
    suspend fun execute(request: ImageRequest): ImageResult {
        val job = coroutineContext.job
        val lifecycle = request.lifecycle
        val target = request.target
        val delegate: RequestDelegate = if (target is ViewTarget<*>) {
            ViewTargetRequestDelegate(requestService.imageLoader as ImageLoaderImpl, request, target, lifecycle, job)
        } else {
            BaseRequestDelegate(lifecycle, job)
        }
        // This check sits outside the try, so if it throws, the exception propagates without an
        // error result and without delegate.complete.
        delegate.assertActive()
        // The builder fills any unset options from the loader defaults, and every later step reads
        // builtRequest, not the original request.
        val builder = ImageRequest.Builder(request, request.context)
        builder.defaults(defaults)
        val builtRequest = builder.build()
        val listener = EventListener.NONE
        val result = try {
            // A request without data fails before the delegate starts. The catch turns this into
            // an ErrorResult for the target.
            if (builtRequest.data === NullRequestData) {
                throw NullRequestDataException()
            }
            delegate.start()
            // Suspends here until the lifecycle is at least STARTED, so the placeholder and size
            // resolution wait for a visible owner.
            awaitStarted(builtRequest.lifecycle)
            // Reading the lazy value initialises the memory cache before the chain runs.
            memoryCacheLazy.value
            val placeholder = builtRequest.placeholder
            builtRequest.target?.onStart(placeholder)
            val size = builtRequest.sizeResolver.size()
            // The interceptor chain runs on the request's interceptor dispatcher, and notification
            // resumes afterwards in the caller's context.
            val imageResult = withContext(builtRequest.interceptorDispatcher) {
                ExecuteRequestContinuation(builtRequest, this@ImageLoaderImpl, size, listener, null).run()
            }
            when (imageResult) {
                is SuccessResult -> notifySuccess(imageResult, builtRequest.target, listener)
                is ErrorResult -> notifyError(imageResult, builtRequest.target, listener)
            }
            imageResult
        } catch (e: Throwable) {
            try {
                // Cancellation is rethrown instead of being reported as an error. The finally
                // still completes the delegate first.
                if (e is CancellationException) {
                    throw e
                }
                val errorResult = requestService.errorResult(builtRequest, e)
                notifyError(errorResult, builtRequest.target, listener)
                return errorResult
            } finally {
                delegate.complete()
            }
        }
        // This is reached only when the try finished normally, because the catch always returns or
        // rethrows, so complete runs once on each path.
        delegate.complete()
        return result
    }

    companion object {
        /** coil's NoneTransition is internal to coil, so it is recognised by its class name. */
        private const val NONE_TRANSITION = "coil.transition.NoneTransition"

        /**
         * Copying into a new ArrayList before wrapping it means later changes to the source list
         * do not show through the returned view.
         */
        private fun <T> toImmutableList(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))

        /** Suspends until the lifecycle is at least started. */
        private suspend fun awaitStarted(lifecycle: Lifecycle) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            // The observer removes itself on onStart before resuming, and cancellation also
            // removes it, so on either outcome it does not stay registered.
            suspendCancellableCoroutine<Unit> { continuation ->
                val observer = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        lifecycle.removeObserver(this)
                        continuation.resume(Unit)
                    }
                }
                lifecycle.addObserver(observer)
                continuation.invokeOnCancellation { lifecycle.removeObserver(observer) }
            }
        }

        @JvmStatic
        fun notifyError(result: ErrorResult, target: Target?, listener: EventListener) {
            val request = result.request
            val drawable = result.drawable

            // A null target skips the target callback, but the request listener below still runs.
            if (target !is TransitionTarget) {
                target?.onError(drawable)
            } else {
                val transition = request.transitionFactory.create(target, result)
                // A transition that is not NoneTransition does the drawing itself. With
                // NoneTransition, the target receives the error drawable directly.
                if (transition.javaClass.name != NONE_TRANSITION) {
                    transition.transition()
                } else {
                    target.onError(drawable)
                }
            }
            request.listener?.onError(request, result)
        }

        /**
         * Mirrors notifyError, passing the success drawable to the target or to the transition
         * that the request's factory builds.
         */
        @JvmStatic
        fun notifySuccess(result: SuccessResult, target: Target?, listener: EventListener) {
            val request = result.request
            val drawable = result.drawable

            if (target !is TransitionTarget) {
                target?.onSuccess(drawable)
            } else {
                val transition = request.transitionFactory.create(target, result)
                if (transition.javaClass.name != NONE_TRANSITION) {
                    transition.transition()
                } else {
                    target.onSuccess(drawable)
                }
            }
            // Success and error both call the request listener.
            request.listener?.onSuccess(request, result)
        }
    }
}
