// Stand-in for a library resource released once its flow is done: only the member this code calls.
package unnamed

fun interface Releasable {
    fun release()
}
