// Stand-in for starting coil's RealInterceptorChain: hands the request to the loader's engine
// interceptor, the last of its interceptors.
package unnamed

import android.graphics.Bitmap
import coil.EventListener
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

class ExecuteRequestContinuation(
    val request: ImageRequest,
    val loader: ImageLoaderImpl,
    val size: Size,
    val listener: EventListener,
    val placeholderBitmap: Bitmap?,
) {
    suspend fun run(): ImageResult {
        val chain = InterceptChain(request, size, listener, placeholderBitmap != null)
        return (loader.interceptors.last() as RequestExecutor).load(chain) as ImageResult
    }
}
