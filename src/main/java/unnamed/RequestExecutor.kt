/*
 * Moves an image request through data mapping, a memory cache check, fetching, decoding and
 * transforming, with each stage on its own dispatcher from the request. The load method falls back
 * to execute on the interceptor dispatcher only when requestDelegate finds no cached image. Within
 * execute, fetch runs first and decode follows on the decoder dispatcher. The source is closed
 * after that, and transformations run last on the transformation dispatcher. Every failure except
 * cancellation becomes an error result from errorFactory.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import coil.transform.Transformation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import coil.decode.BitmapFactoryDecoder
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ImageRequest
import coil.request.Options
import coil.EventListener
import coil.fetch.SourceResult

/**
 * Loads the image for an interceptor chain: maps the request data, returns a memory cached
 * value when one exists, and otherwise fetches, decodes and transforms the image.
 */
class RequestExecutor(
    val components: ImageLoaderImpl,
    val callbacks: ImageLoaderCallbacks,
    val errorFactory: ListenerRegistry2,
) {

    /**
     * The load method uses this to compute the memory cache key, to look up a cached image and to
     * wrap a freshly executed result.
     */
    val requestDelegate =
        VideoCallback(components, errorFactory)

    /**
     * Builds a BitmapFactoryDecoder over the fetched source from each factory's config, working
     * through decoderFactories in index order. When a decode returns null, the next factory is
     * tried, and running past the last factory throws. With two factories, if the first decodes to
     * null, index moves to 1. The error is reached only if the second also returns null.
     */
    suspend fun decode(
        result: SourceResult,
        decoders: DispatcherDefault,
        request: ImageRequest,
        input: Any,
        options: Options,
        configuredLoader: EventListener
    ): ExecuteResult {
        // Try the decoder factories in order until one of them produces a result.
        var index = 0
        while (true) {
            val decoderFactories = decoders.decoderFactories
            val found = if (index < decoderFactories.size) {
                val factory = decoderFactories[index]
                BitmapFactoryDecoder(result.source, options, factory.config) to index
            } else {
                null
            }
            if (found == null) {
                error("Unable to create a decoder that supports: $input")
            }
            // Advancing past the factory just tried keeps the loop from retrying it forever.
            index = found.second + 1
            val decodeResult = found.first.decode()
            if (decodeResult != null) {
                val source = result.source
                return ExecuteResult(
                    decodeResult.drawable,
                    decodeResult.isSampled,
                    result.dataSource,
                    KeyedImageSource.cacheKey(source)
                )
            }
        }
    }


    /**
     * The options returned by errorFactory.updateOptions are used for fetching, decoding and
     * transforming alike. A DrawableResult skips decoding and carries no disk cache key.
     */
    suspend fun execute(
        request: ImageRequest,
        input: Any,
        options: Options,
        configuredLoader: EventListener
    ): ExecuteResult {
        var updatedOptions = options
        val registry = components.components
        var fetchResult: FetchResult? = null
        val executeResult = try {
            updatedOptions = errorFactory.updateOptions(updatedOptions)
            val fetched = fetch(
                registry,
                request,
                input,
                updatedOptions,
                configuredLoader
            )
            // This is recorded before decoding, so the finally block can still close the source if
            // decode throws.
            fetchResult = fetched
            when (fetched) {
                is SourceResult -> withContext(request.decoderDispatcher) {
                    decode(fetched, registry, request, input, updatedOptions, configuredLoader)
                }
                is DrawableResult -> ExecuteResult(fetched.drawable, fetched.isSampled, fetched.dataSource, null)
            }
        } finally {
            // The fetched source is closed whether decoding succeeded or failed.
            (fetchResult as? SourceResult)?.source?.closeQuietly()
        }

        val transformations = request.transformations
        // The transformation dispatcher is entered only when the request lists at least one
        // transformation.
        val finalResult = if (transformations.isNotEmpty()) {
            withContext(request.transformationDispatcher) {
                applyTransformations(executeResult, updatedOptions, transformations, configuredLoader, request)
            }
        } else {
            executeResult
        }

        val drawable = finalResult.drawable
        // prepareToDraw lets Android prepare the bitmap for drawing before its first display.
        if (drawable is BitmapDrawable) drawable.bitmap?.prepareToDraw()
        return finalResult
    }

    /**
     * An ARGB_8888 bitmap is transformed directly, while any other drawable is first drawn into a
     * new ARGB_8888 bitmap. A missing or non-positive intrinsic size falls back to 512, so a
     * drawable reporting -1 by 40 is drawn at 512 by 40. Each transformation receives the previous
     * output, and the final bitmap is wrapped in a new BitmapDrawable.
     */
    private suspend fun applyTransformations(
        result: ExecuteResult,
        options: Options,
        transformations: List<Transformation>,
        listener: EventListener,
        request: ImageRequest
    ): ExecuteResult {
        val drawable = result.drawable
        // A drawable that is no bitmap is only transformed when the request allows converting it.
        if (drawable !is BitmapDrawable && !request.allowConversionToBitmap) return result
        val input = if (drawable is BitmapDrawable && drawable.bitmap.config == Bitmap.Config.ARGB_8888) {
            drawable.bitmap
        } else {
            val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 512
            val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 512
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            bitmap
        }
        // The listener sees the bitmap before the first transformation and the bitmap after the
        // last one.
        listener.transformStart(request, input)
        var output = input
        for (transformation in transformations) {
            output = transformation.transform(output, options.size)
        }
        listener.transformEnd(request, output)
        return ExecuteResult(BitmapDrawable(request.context.resources, output), result.isSampled, result.dataSource, result.diskCacheKey)
    }


    /**
     * Looks for the first factory, at or after index, whose registered type accepts the input
     * class and whose create returns a fetcher. That fetcher is then called. A null fetch result
     * restarts the search after that factory. When no factory is left, it throws with the input in
     * the message.
     */
    suspend fun fetch(
        fetchers: DispatcherDefault,
        request: ImageRequest,
        input: Any,
        options: Options,
        configuredLoader: EventListener
    ): FetchResult {
        // Resume the search after the last fetcher that returned nothing.
        var index = 0
        while (true) {
            val fetcherFactories = fetchers.fetcherFactories
            var found: Pair<Fetcher, Int>? = null
            for (i in index until fetcherFactories.size) {
                val (factory, type) = fetcherFactories[i]
                if (!type.isAssignableFrom(input.javaClass)) continue
                val fetcher = factory.create(input, options) ?: continue
                found = fetcher to i
                break
            }
            if (found == null) {
                error("Unable to create a fetcher that supports: $input")
            }
            index = found.second + 1
            val result = found.first.fetch()
            if (result != null) {
                return result
            }
        }
    }


    /**
     * Every failure other than CancellationException is turned into errorFactory.errorResult, so
     * callers get a result instead of an exception. Cancellation is rethrown so that coroutine
     * cancellation still propagates.
     */
    suspend fun load(
        chain: InterceptChain
    ): Any {
        try {
            val request = chain.request
            var data = request.data
            val size = chain.size
            val listener = chain.listener
            val options = errorFactory.createOptions(request, size)
            val scale = options.scale

            // Replace the data with the output of every mapper that accepts its type.
            val mappers = components.components.mappers
            // Mappers run in registration order, and each one sees the output of the earlier ones.
            // A mapper from type A to type B therefore lets a later mapper for B run as well. A
            // null mapping leaves data unchanged.
            for (i in mappers.indices) {
                val (mapper, type) = mappers[i]
                if (type.isAssignableFrom(data.javaClass)) {
                    val mapped = mapper.map(data, options)
                    if (mapped != null) {
                        data = mapped
                    }
                }
            }

            // Perform a fast path if the request is fully cached.
            val computedMemoryCacheKey = requestDelegate.computeMemoryKey(request, data, options, listener)

            // Without a key, the cache lookup is skipped and the request always goes through
            // execute.
            val cacheValue = if (computedMemoryCacheKey != null) {
                requestDelegate.findCachedImage(
                    request,
                    computedMemoryCacheKey, size, scale
                )
            } else {
                null
            }
            if (cacheValue != null) {
                return VideoCallback.toImageResult(
                    chain,
                    request,
                    computedMemoryCacheKey,
                    cacheValue
                )
            } else {

                // On a miss, the key is still passed to toSuccessResult, even when it is null.
                return withContext(request.interceptorDispatcher) {
                    val result = execute(request, data, options, listener)
                    requestDelegate.toSuccessResult(chain, request, computedMemoryCacheKey, result)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            return errorFactory.errorResult(chain.request, e)
        }
    }

}

/**
 * Ignores checked exceptions thrown by close, while runtime exceptions still propagate to the
 * caller.
 */
private fun java.io.Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}
