/*
 * Picks the coroutine context or connection path for database work. The choice depends on whether
 * the database is open, whether it is write-ahead and locked, and whether the caller already runs
 * inside a transaction found in its coroutine context. When the database is open, write-ahead and
 * locked, both runners hand the block to performTransaction; otherwise they use withContext on a
 * context from getTransactionContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * A transaction already present in the caller's context wins over inTransaction. When the database
 * is not open, that transaction context, if any, is added to the scope context.
 */
suspend fun getTransactionContext(database: IoDispatcherHolder, inTransaction: Boolean): CoroutineContext {
    val element = coroutineContext[TransactionElement.Key]
    val transactionContext = element?.transactionContext
    return if (database.isOpen()) {
        if (transactionContext != null) {
            database.coroutineScope.coroutineContext.plus(transactionContext)
        } else if (inTransaction) {
            database.transactionContext
        } else {
            database.coroutineScope.coroutineContext
        }
    } else database.coroutineScope.coroutineContext.plus(transactionContext ?: EmptyCoroutineContext)
}

suspend fun runInTransaction(database: IoDispatcherHolder, block: BackgroundWorkContinuation): Any? {
    // There are three cases: open and not both write-ahead and locked; open and both; and
    // otherwise, which can only mean closed.
    return if (database.isOpen() && !(database.isWriteAhead() && database.isLocked())) {
        withTransactionScope(TransactionBlock(0, null, block, database), database)
    } else if (database.isOpen() && database.isWriteAhead() && database.isLocked()) {
        database.performTransaction(false, ConnectionBlock(1, null, block, database))
    } else {
        val context = getTransactionContext(database, true)
        withContext(context, ActivityJob(null, block, database))
    }
}

suspend fun runWithContext(
    block: Function1<Any?, Any?>,
    database: IoDispatcherHolder,
    readOnly: Boolean,
    inTransaction: Boolean
): Any? {
    return if (database.isOpen() && database.isWriteAhead() && database.isLocked()) {
        val call = ConnectionCall(null, block, database, inTransaction, readOnly)
        database.performTransaction(readOnly, call)
    } else {
        val context = getTransactionContext(database, inTransaction)
        withContext(context, ContextRunner(null, block, database, readOnly, inTransaction))
    }
}
