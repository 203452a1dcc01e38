// Stand-in for CameraX camera2-pipe's internal Camera2Backend (graphs, device manager, close queue): only the members this code calls.
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

class CameraBackend {
    val lock = Any()
    val activeGraphs = ArrayList<Graph>()
    val devices = Devices()

    interface Graph {
        /** Suspends until the graph is closed; false when that could not be awaited. */
        suspend fun awaitClosed(): Boolean
    }

    class Devices {
        val state = State()
        val queue = Queue()
    }

    class State {
        val tracker = Tracker()
    }

    class Tracker {
        val shutdownSignal = CompletableDeferred<Unit>()
    }

    class Queue {
        val requests = Channel<Any>(Channel.UNLIMITED)
    }
}
