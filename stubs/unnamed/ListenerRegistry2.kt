// Stand-in for coil's internal RequestService (builds Options and error results for an image
// loader's requests): only the members this code calls.
package unnamed

import android.graphics.Bitmap
import android.os.Build
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.request.Options
import coil.size.Precision
import coil.size.Size
import coil.size.ViewSizeResolver
import coil.target.ViewTarget

class ListenerRegistry2(val imageLoader: ImageLoaderImpl, val callbacks: ImageLoaderCallbacks) {

    fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
        val drawable = if (throwable is NullRequestDataException) {
            request.fallback ?: request.error
        } else {
            request.error
        }
        return ErrorResult(drawable, request, throwable)
    }

    fun createOptions(request: ImageRequest, size: Size): Options {
        val config = if (request.transformations.isEmpty() || request.bitmapConfig in VALID_TRANSFORMATION_CONFIGS) {
            // Only the request and its target are checked; coil also asks its hardware bitmap
            // service to allow the size on the main thread.
            if (isConfigSupported(request, request.bitmapConfig)) request.bitmapConfig else Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.ARGB_8888
        }
        val networkCachePolicy = if (callbacks.isOnline) request.networkCachePolicy else CachePolicy.DISABLED
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return Options(
            request.context, config, request.colorSpace, size, request.scale, allowsInexactSize(request),
            allowRgb565, request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags,
            request.parameters, request.memoryCachePolicy, request.diskCachePolicy, networkCachePolicy,
        )
    }

    /**
     * Only disables network reads when offline; coil also drops a hardware config to ARGB_8888
     * when its hardware bitmap service refuses one on the worker thread.
     */
    fun updateOptions(options: Options): Options {
        if (options.networkCachePolicy.readEnabled && !callbacks.isOnline) {
            return options.copy(networkCachePolicy = CachePolicy.DISABLED)
        }
        return options
    }

    companion object {
        private val VALID_TRANSFORMATION_CONFIGS = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

        @JvmStatic
        fun isConfigSupported(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE) return true
            if (!request.allowHardware) return false
            val target = request.target
            if (target is ViewTarget<*> && target.view.isAttachedToWindow && !target.view.isHardwareAccelerated) {
                return false
            }
            return true
        }

        @JvmStatic
        fun allowsInexactSize(request: ImageRequest): Boolean = when (request.precision) {
            Precision.EXACT -> false
            Precision.INEXACT -> true
            Precision.AUTOMATIC -> {
                val target = request.target
                val resolver = request.sizeResolver
                target is ViewTarget<*> && resolver is ViewSizeResolver<*> && target.view === resolver.view
            }
        }
    }
}
