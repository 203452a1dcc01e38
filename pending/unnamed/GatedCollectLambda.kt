/*
 * Runs block in an immediate transaction; when no transaction is already open, the change tracker
 * is synced first and refreshed afterward, so calls made inside an open transaction skip both
 * steps.
 */
package unnamed

internal suspend fun <T> gatedCollect(
    transactor: TransactionScope,
    lock: IoDispatcherHolder,
    block: Function1<Any?, Any?>,
    variant: Int,
): T {
    if (!transactor.inTransaction()) {
        lock.changeTracker().sync()
    }

    // Variant 0 selects the first transaction body, any other value the second.
    val result = transactor.withTransaction(
        TransactionType.IMMEDIATE,
        TransactionBlock(null, block, if (variant == 0) 0 else 1),
    )

    if (!transactor.inTransaction()) {
        val tracker = lock.changeTracker()
        tracker.refresher.refresh(tracker.scheduledCallback, tracker.completedCallback)
    }

    @Suppress("UNCHECKED_CAST")
    return result as T
}
