/*
 * Keeps a requested and an applied limit for browser settings, loading the applied limit once from
 * the DataStore and persisting it whenever it rises. Each public entry point first calls
 * loadBootstrapLimit so comparisons see the stored value, then changes state under mutex and
 * recomputes isReady, which readyState wraps.
 */
package unnamed

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object BrowserSettingsLoader {
    @JvmField
    val mutex = Mutex()

    @JvmField
    var bootstrapped = false
    @JvmField
    var requestedLimit = 0
    @JvmField
    var appliedLimit = 0

    @JvmField
    val isReady = MutableStateFlow(false)
    @JvmField
    val readyState = ReaderStateHolder(isReady)

    /**
     * Ready means a request above 50 that has not yet been applied; for example, requested 80 with
     * applied 50 gives true, and once applied reaches 80 it turns false. The callers in this
     * object hold mutex when they call it.
     */
    @JvmStatic
    fun updateReadyState() {
        isReady.value =
            requestedLimit > 50 && requestedLimit > appliedLimit
    }

    suspend fun loadBootstrapLimit(context: Context) {
        // Skips locking after the first load; the check is repeated under the lock so concurrent
        // first callers read storage only once.
        if (bootstrapped) {
            return
        }
        mutex.withLock {
            if (!bootstrapped) {
                val applicationContext = context.applicationContext
                val dataStore = applicationContext.dataStore
                // Opens the bootstrap shared preferences; the result is not used.
                applicationContext.applicationContext.getSharedPreferences("browser_settings_bootstrap", 0)
                dataStore.data
                // A missing key reads as 0.
                val storedLimit = dataStore.data.map { it[SettingKeys.intSettingKey] ?: 0 }.first()
                appliedLimit = (storedLimit as Number).toInt()
                bootstrapped = true
                updateReadyState()
            }
        }
    }

    suspend fun raiseRequestedLimit(
        context: Activity,
        requestedLimit: Int,
    ) {
        loadBootstrapLimit(context)
        mutex.withLock {
            // The request only grows: smaller values are ignored, though readiness is still
            // recomputed.
            if (requestedLimit > this.requestedLimit) {
                this.requestedLimit = requestedLimit
            }
            updateReadyState()
        }
    }

    suspend fun applyRequestedLimit(
        context: Activity,
        requestedLimit: Int,
    ) {
        loadBootstrapLimit(context)
        mutex.withLock {
            // Uses the larger of the argument and the kept request; for example, argument 30 with
            // request 80 and applied 50 gives 80, which is then stored.
            val targetLimit = maxOf(requestedLimit, this.requestedLimit)
            if (targetLimit > appliedLimit) {
                appliedLimit = targetLimit
                val applicationContext = context.applicationContext
                val dataStore = applicationContext.dataStore
                applicationContext.applicationContext.getSharedPreferences("browser_settings_bootstrap", 0)
                dataStore.data
                dataStore.edit(SettingsWriteLambda(targetLimit, null, 2) as suspend (MutablePreferences) -> Unit)
            }
            updateReadyState()
        }
    }

    suspend fun applyMinimumLimit(context: Activity) {
        loadBootstrapLimit(context)
        mutex.withLock {
            // Raises the applied limit to at least 50; from request 0 and applied 0 it stores 50,
            // yet isReady stays false because the request is not above 50.
            val targetLimit = maxOf(requestedLimit, 50)
            if (targetLimit > appliedLimit) {
                appliedLimit = targetLimit
                val applicationContext = context.applicationContext
                val dataStore = applicationContext.dataStore
                applicationContext.applicationContext.getSharedPreferences("browser_settings_bootstrap", 0)
                dataStore.data
                dataStore.edit(SettingsWriteLambda(targetLimit, null, 2) as suspend (MutablePreferences) -> Unit)
            }
            updateReadyState()
        }
    }
}
