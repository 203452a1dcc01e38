/*
 * Unlocks the companion card only when stateHolder accepts the token, gesture, chapter flag and
 * page range; otherwise it returns without logging, loading settings or reporting.
 */
package unnamed

internal suspend fun CompanionCard.cacheLoadContinuation(
    tokenHash: String,
    userGesture: Boolean,
    chapterContext: Boolean,
    pageRange: PageRange
) {
    val unlocked = stateHolder.isUrlEligible(tokenHash, userGesture, chapterContext, pageRange.start, pageRange.end)
    if (!unlocked) {
        return
    }
    Analytics.logEvent2(activity, null, "companion_unlock")
    val pageResult = stateHolder.loadSettings()
    reportUnlock(pageResult)
}
