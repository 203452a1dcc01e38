// Stand-in for CameraX camera-pipe's PruningProcessingQueue: only the member this code calls, the function each queued item is handed to.
package unnamed

class ProcessingQueue(val processor: suspend (Any?) -> Unit)
