package unnamed

/** Reads the companion's memories for one signed-in user (ApiCallContinuation call 1). */
class CompanionDataTask(private val token: String) {
    suspend fun fetchMemories(): Any? = ApiCallContinuation(token, null, 1).invokeSuspend(Unit)
}
