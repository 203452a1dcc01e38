// Stand-in for CameraX camera2-pipe's internal close-all-cameras request: completed once every camera is closed.
package unnamed

import kotlinx.coroutines.CompletableDeferred

class CloseAllRequest {
    val done = CompletableDeferred<Unit>()
}
