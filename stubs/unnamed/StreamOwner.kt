// Stand-in for a CameraX camera2-pipe internal that exposes its camera events as a flow: only the member this code calls.
package unnamed

import kotlinx.coroutines.flow.Flow

class StreamOwner(val events: Flow<Any?>)
