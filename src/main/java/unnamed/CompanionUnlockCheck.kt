/*
 * Runs a companion unlock check. If ad blocking is off, it deactivates the state for the counter
 * range. Otherwise, only when setActive returns true does it log an event, load settings and
 * report them to the card.
 */
package unnamed

class CompanionUnlockCheck(
    private val card: CompanionCard,
    private val counters: PageRange,
    private val checkOnly: Boolean
) {
    suspend fun check() {
        val activity = card.activity
        val stateHolder = card.stateHolder
        
        if (!AdBlockUtils.getSettings(activity).enabled) {
            stateHolder.setActive(false, counters.start, counters.end)
            return
        }

        if (!stateHolder.setActive(checkOnly, counters.start, counters.end)) {
            return
        }

        Analytics.logEvent2(activity, null, "companion_unlock")
        val pageResult = stateHolder.loadSettings()
        card.reportUnlock(pageResult)
    }
}
