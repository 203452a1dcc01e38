// Left out of the build (README): functions of BackgroundWorkContinuation.kt that nothing calls: copies of DataStore's
// state read, CameraX's focus/metering and parameter requests and a list step, whose internal types exist in no jar here.
package unnamed

import android.hardware.camera2.CaptureRequest
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * Suspend helpers that each work through a collaborator passed in; none keeps state of its own
 * between calls.
 */
internal object BackgroundWorkContinuation {
    suspend fun readState(source: StateSource): StatePair {
        // A failed load is kept as a state together with the current counter value.
        val state: LoadedState = try {
            source.load(true)
        } catch (e: Throwable) {
            // Any Throwable from load is caught, so readState returns normally even when the load
            // fails.
            FailedState(e, source.counter().get())
        }
        return StatePair(state, true)
    }

    suspend fun processList(processor: ListProcessor, list: ArrayList<*>) {
        ListProcessor.process(processor, list)
    }

    /**
     * Runs two session steps in order: the cancel is awaited before the focus regions are reset to
     * FocusDefaults.regions, and the reset's result is returned without waiting on it. If a
     * session cannot be acquired, that step uses controller.fallbackResult instead.
     */
    suspend fun cancelFocusAndMetering(controller: CameraRequestController): SessionResult {
        val graphHolder = controller.graphHolder
        if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
            Log.d("CXCP", "UseCaseCameraRequestControlImpl#cancelFocusAndMeteringAsync")
        }
        val cancelResult = try {
            // use closes the session once the call returns or throws, so each step holds a session
            // only for its own call.
            graphHolder.graph().acquireSession().use { session ->
                FocusCalls.cancel(session as GraphSession, 0L, 56)
            }
        } catch (e: CancellationException) {
            if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            CameraRequestController.fallbackResult
        }
        // This wait is outside both try blocks, so a CancellationException raised while waiting is
        // not turned into the fallback.
        cancelResult.await()
        return try {
            graphHolder.graph().acquireSession().use { session ->
                val regions = FocusDefaults.regions
                FocusCalls.update(
                    session as GraphSession, null, null, null,
                    ArrayUtil.toList(regions), regions.asList(), regions.asList(), 7
                )
            }
        } catch (e: CancellationException) {
            if (CameraLog.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            CameraRequestController.fallbackResult
        }
    }

    /**
     * Rebuilds the DEFAULT request parameters without the given keys, then submits the merge of
     * every type. An empty key list still stores a rebuilt entry and resubmits.
     */
    suspend fun removeParameters(controller: CameraRequestController, keys: List<CaptureRequest.Key<*>>): Any? {
        val map = controller.paramsByType
        val loggable = CameraLog.isLoggable(Log.DEBUG, "CXCP")
        val type = RequestType.DEFAULT
        if (loggable) {
            Log.d("CXCP", "UseCaseCameraRequestControlImpl#removeParametersAsync: [$type] keys = $keys")
        }
        // Inserts an empty RequestParams when DEFAULT has none; that entry is replaced below.
        val current = map.getOrPut(type) { RequestParams() }
        val builder = OptionsBuilder(0)
        builder.addAll(current.config.options)
        for (key in keys) {
            builder.options.remove(OptionKeys.of(key))
        }
        map[type] = RequestParams(
            builder,
            MapUtil.toLinkedMap(current.map),
            CollectionUtil.toSet(current.set),
            current.extra
        )
        // merge reads paramsByType, the same map just updated, so the submission already lacks the
        // removed keys.
        return controller.submit(CameraRequestController.merge(controller.paramsByType), null)
    }
}
