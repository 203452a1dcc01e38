package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Discover rewards requests. */
object RewardsApi {
    /**
     * The rewards summary read without an account (the rewards endpoint without a token); null
     * when the server gives none.
     */
    suspend fun loadSummary(): DiscoverMeRewards? = try {
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (ApiCallContinuation(null, null, 7) as suspend CoroutineScope.() -> Any?).invoke(this)
        } as DiscoverMeRewards
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
