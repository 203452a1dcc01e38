/*
 * Runs one of three startup actions chosen by variant; only the last one reads its argument.
 */
package unnamed

import dev.qki.browser.BrowserApp
import kotlinx.coroutines.delay

class StartupTaskCoroutine(private val variant: Int) : suspend (Any?) -> Any? {

    /**
     * Variant 0 waits three seconds and returns Unit. Any variant other than 0, 1 and 2 returns
     * whether arg is above zero, and throws if arg is null or not a Number.
     */
    override suspend fun invoke(arg: Any?): Any? =
        when (variant) {
            0 -> {
                delay(3000L)
                Unit
            }
            1, 2 -> {
                val app = BrowserApp.instance
                val dao = app.database.downloadDao()
                DbUtil.performSuspending(ActionDispatcher(24), dao.database, true, false)
            }
            else -> (arg as Number).toInt() > 0
        }
}
