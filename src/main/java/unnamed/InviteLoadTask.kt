package unnamed

/** The invite screen's requests: the summary, the CCT invite logs and the USDT reward logs (blocking; call off the main thread). */
object InviteLoadTask {
    @JvmStatic
    fun run(token: String, deviceId: String, installId: String): InviteSummary =
        RemoteCallSuspendLambda(token, deviceId, installId, null, 1).invokeSuspend(Unit) as InviteSummary

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun invitees(token: String): List<CctLogItem> = ApiCallContinuation(token, null, 10).invokeSuspend(Unit) as List<CctLogItem>

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rewards(token: String): List<UsdtLogItem> = ApiCallContinuation(token, null, 11).invokeSuspend(Unit) as List<UsdtLogItem>
}
