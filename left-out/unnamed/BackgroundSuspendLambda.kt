// Left out of the build: nothing constructs it; ImportHost.controller(), CameraRequestController, FlowProvider and FlowProviderImpl
// (camera-pipe internals) are found nowhere in the tree or in a jar.
package unnamed

// Suspend bodies run against the controller of the given host.
class BackgroundSuspendLambda(private val bw: ImportHost) {

    suspend fun run0(): Any? {
        val ep: CameraRequestController = bw.controller()

        return ep.request()
    }

    suspend fun run1(): Any? {
        val fp: FlowProvider = bw.controller().primaryFlow()
        // The cast throws ClassCastException if the controller supplies another FlowProvider
        // implementation.
        return (fp as FlowProviderImpl).load()
    }

    suspend fun run2(): Any? {
        val fp: FlowProvider = bw.controller().secondaryFlow()
        // Same cast as run1, applied to the secondary flow.
        return (fp as FlowProviderImpl).load()
    }
}
