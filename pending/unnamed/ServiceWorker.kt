/*
 * Runs one of three suspend actions on an AppScope2, chosen by variant: 0 starts it and returns
 * Unit, 1 waits for readiness before collecting dispatcher actions, and any other value produces a
 * result.
 */
package unnamed

class ServiceWorker(
    val variant: Int,
    val self: AppScope2,
) {
    suspend operator fun invoke(): Any? = when (variant) {
        0 -> {
            self.start()
            Unit
        }
        1 -> {
            self.bindings.readySignal.awaitReady()
            bufferedFlow(self.dispatcher().actions(), -1)
                .collect(FlowObserver(self, 1))
        }
        else -> {
            produceResult()
        }
    }

    private suspend fun produceResult(): Any? {
        val state = self.state
        // 已有最终结果时直接返回
        if (state.current() is FinishedResult) {
            return state.current()
        }
        // A throw from prepare returns a FailedResult carrying that exception, and produce is then
        // skipped.
        try {
            self.prepare()
        } catch (e: Throwable) {
            return FailedResult(e, -1)
        }
        return self.produce(false)
    }
}
