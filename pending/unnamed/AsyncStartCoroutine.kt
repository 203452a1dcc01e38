/*
 * Runs an action on the scope's metadata, either directly or inside a task started on the scope.
 * The transaction mode depends on waitForResult, and for non-waiting calls outside a transaction
 * the lock's object is synced before the task and refreshed after it.
 */
package unnamed

object AsyncStartCoroutine {
    @JvmStatic
    suspend fun startAsync(
        scope: ScopeHolder,
        action: (Any?) -> Any?,
        lock: IoDispatcherHolder,
        lazy: Boolean,
        waitForResult: Boolean
    ): Any? {
        // Non-lazy calls skip the task and the lock entirely; the scope must be a ConnectionHolder
        // here or the cast throws.
        if (!lazy) {
            return action.invoke((scope as ConnectionHolder).getMetadata())
        }

        // Waiting for the result uses DEFERRED; otherwise IMMEDIATE.
        val startMode = if (waitForResult) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
        // Bring the change tracker up to date before a writing transaction
        if (!waitForResult && !scope.inTransaction()) {
            lock.acquire().sync()
        }
        val task = scope.startTask(startMode) { connection ->
            action.invoke((connection as ConnectionHolder).getMetadata())
        }
        if (waitForResult) {
            return task
        }
        if (!scope.inTransaction()) {
            lock.acquire().refresh()
        }
        return task
    }
}
