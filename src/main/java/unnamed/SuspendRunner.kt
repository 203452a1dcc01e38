package unnamed

/** Runs a suspending block on behalf of its caller (e.g. inside a store update). */
interface SuspendRunner {
    suspend fun execute(block: suspend () -> Unit)
}
