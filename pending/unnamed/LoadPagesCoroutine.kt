package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPagesCoroutine(serviceHolder: ServiceHolder, timeout: Long) {
    // Run extraction suspending function on IO dispatcher
    val extractedText = withContext(Dispatchers.IO) {
        loadSuspendLambda(serviceHolder, 2)
    } as String
    // A blank result means there is nothing to fetch, so the state is left unchanged.
    if (extractedText.isBlank()) {
        return
    }
    try {
        // Fetch the page on background
        val config = withContext(Dispatchers.IO) {
            fetchPageAction(extractedText, timeout, 0)
        } as PageConfig

        // Atomically update the state: prepend the loaded messages to the existing list
        val stateFlow = serviceHolder.state
        // Retry until no other writer changed the state between the read and compareAndSet.
        while (true) {
            val current = stateFlow.value
            // Compute on IO, then apply to state
            val newMessage = withContext(Dispatchers.IO) {
                // This runs again on every retry, so storePageAction must tolerate repeated calls.
                storePageAction(config, serviceHolder, 1)
            }
            val result = current.copy(
                messages = newMessage + current.messages,
                nextCursor = config.nextCursor,
                hasMore = config.hasMore
            )
            if (stateFlow.compareAndSet(current, result)) break
        }
    } catch (_: Exception) {
        // ignore exceptions
    }
}
