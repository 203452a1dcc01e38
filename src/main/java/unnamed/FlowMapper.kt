package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The settings flow mapped to one flag (the compiled form of `dataStore.data.map { ... }`).
 * Kind 5: true while no invite code is pending, so the invite binder has nothing to bind.
 */
class FlowMapper(
    private val source: Flow<Preferences>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { prefs ->
            when (kind) {
                5 -> collector.emit(prefs[PreferenceKeys.PENDING_INVITE].isNullOrBlank())
                else -> throw IllegalArgumentException("Unknown kind $kind")
            }
        }
    }
}
