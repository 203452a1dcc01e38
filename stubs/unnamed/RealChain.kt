// Stand-in for coil's internal RealInterceptorChain: runs the image loader's interceptors in order; the engine (RequestExecutor) ends the chain.
package unnamed

import coil.EventListener
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

class RealChain(
    val initialRequest: ImageRequest,
    val interceptors: List<Any?>,
    val index: Int,
    override val request: ImageRequest,
    override val size: Size,
    val eventListener: EventListener,
    val isPlaceholderCached: Boolean,
) : Interceptor.Chain {
    override fun withSize(size: Size): Interceptor.Chain =
        RealChain(initialRequest, interceptors, index, request, size, eventListener, isPlaceholderCached)

    override fun withRequest(request: ImageRequest): Interceptor.Chain =
        RealChain(initialRequest, interceptors, index, request, size, eventListener, isPlaceholderCached)

    override suspend fun proceed(request: ImageRequest): ImageResult {
        val next = RealChain(initialRequest, interceptors, index + 1, request, size, eventListener, isPlaceholderCached)
        // Unlike coil's RealInterceptorChain, this stub does not check the request passed in or
        // the result's request against the interceptor that produced them, so a changed target or
        // context is not rejected.
        return when (val interceptor = interceptors[index]) {
            is Interceptor -> interceptor.intercept(next)
            is RequestExecutor -> interceptor.load(InterceptChain(request, size, eventListener, isPlaceholderCached)) as ImageResult
            else -> throw IllegalStateException("not an interceptor: $interceptor")
        }
    }
}
