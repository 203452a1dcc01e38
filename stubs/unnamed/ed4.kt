// Stand-in for camera-pipe's internal Threads holder: the lazy executor (j), the executor (g) and the camera handler (a()).
package unnamed

import android.os.Handler
import java.util.concurrent.Executor

class ed4(private val handler: Handler, executor: Executor) {
    @JvmField val j: Lazy<Executor> = lazyOf(executor)
    @JvmField val g: Executor = executor

    fun a(): Handler = handler
}
