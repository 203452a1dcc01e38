package unnamed

import kotlinx.coroutines.flow.FlowCollector
import android.util.Log
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.Preferences

/**
 * Collector that converts each incoming value according to [selector]
 * (mostly reading one preference) and forwards the result to [upstream].
 */
class PreferenceFlowMapper(
    val upstream: FlowCollector<Any?>,
    val selector: Int,
) : FlowCollector<Any?> {

    suspend fun collect(flow: Flow<Any?>) {
        // When upstream is an ErrorWrapper, its stored exception is thrown before any collection
        // starts, so a wrapped error ends the flow instead of receiving values.
        if (upstream is ErrorWrapper) throw upstream.exception
        // Every value of the given flow goes straight into upstream, with no conversion by this
        // mapper.
        flow.collect(upstream)
    }

    override suspend fun emit(value: Any?) {
        // The selector is fixed per instance, so each mapper applies a single conversion to every
        // value it gets.
        when (selector) {
            0 -> {
                // The unchecked cast throws ClassCastException when a non-Result value arrives
                // under selector 0.
                val state = value as Result<*>
                when (state) {
                    is Failure2 -> throw state.exception
                    is Triple2 -> upstream.emit(state.value)
                    is ErrorStateA, is ErrorStateB, is ScoreCounter -> {
                        // These three states are not expected at this point, so ExceptionThrower
                        // ends collection with a message that reports an internal bug.
                        ExceptionThrower.throwIllegalStateMessage("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    else -> ExceptionThrower.throwInternalError()
                }
            }
            1 -> {
                val flow = value as Flow<Any?>
                // A value that is itself a flow is collected into upstream, so its inner values
                // pass on one by one and the ErrorWrapper check above applies to it.
                collect(flow)
            }
            2 -> {
                val list = value as List<PipeInfo>
                val result = ArrayList<CameraIdentifier>()
                // An empty list emits an empty list; with three pipes where one creation throws,
                // two identifiers are emitted.
                for (pipe in list) {
                    val pipeId = pipe.pipeId
                    val identifier = try {
                        CameraIdentifierFactory.create(pipeId, null, null)
                    } catch (e: Exception) {
                        // A failed creation is logged and the pipe is skipped, so one bad pipe
                        // does not fail the whole batch.
                        Log.w("PipePresenceSrc", "Failed to create CameraIdentifier for pipeId: $pipeId", e)
                        null
                    }
                    // A null identifier is dropped in the same way as a failed one.
                    if (identifier != null) {
                        result.add(identifier)
                    }
                }
                upstream.emit(result)
            }
            3 -> {
                val preferences = value as Preferences
                // A missing tag becomes an empty string, so upstream always gets a non-null
                // String.
                val stored = preferences.get(PreferenceKeys.RequestLanguageTag) as String?
                val languageTag = stored ?: ""
                upstream.emit(languageTag)
            }
            4 -> {
                val preferences = value as Preferences
                val stored = preferences.get(PreferenceKeys.StartPageUrl) as String?
                val startPageUrl = stored ?: ""
                upstream.emit(startPageUrl)
            }
            5 -> {
                val preferences = value as Preferences
                // A missing retry count is emitted as 0.
                val retryCount = (preferences.get(PreferenceKeys.RetryCount) as Int?) ?: 0
                upstream.emit(retryCount)
            }
            6 -> {
                val preferences = value as Preferences
                // Missing boolean keys in this and the next two branches are emitted as false.
                val enabled = (preferences.get(PreferenceKeys.NotificationsEnabled) as Boolean?) ?: false
                upstream.emit(enabled)
            }
            7 -> {
                val preferences = value as Preferences
                val enabled = (preferences.get(PreferenceKeys.CameraAccess) as Boolean?) ?: false
                upstream.emit(enabled)
            }
            8 -> {
                val preferences = value as Preferences
                val enabled = (preferences.get(PreferenceKeys.LocationEnabled) as Boolean?) ?: false
                upstream.emit(enabled)
            }
            9 -> {
                val preferences = value as Preferences
                val stored = preferences.get(PreferenceKeys.DownloadPath) as String?
                val downloadPath = stored ?: ""
                upstream.emit(downloadPath)
            }
            10 -> {
                val preferences = value as Preferences
                val stored = preferences.get(PreferenceKeys.ThemeKey) as String?
                val theme = stored ?: ""
                upstream.emit(theme)
            }
            else -> {
                val preferences = value as Preferences
                // Unset JavaScript and ad-block flags default to true, and the pop-up flag
                // defaults to false.
                val javaScriptEnabled = (preferences.get(BrowserSettings.JAVASCRIPT) as Boolean?) ?: true
                val popupsBlocked = (preferences.get(BrowserSettings.REQUEST_URL) as Boolean?) ?: false
                // The stored value is compared with each entry's key; a missing or unmatched value
                // falls back to BING.
                val storedEngine = SearchEngine.entries.firstOrNull { it.key == preferences.get(BrowserSettings.SEARCH_ENGINE) }
                val searchEngine = storedEngine ?: SearchEngine.BING
                // A missing or unknown dark-mode value falls back to FOLLOW_SYSTEM.
                val storedMode = DarkMode.entries.firstOrNull { it.key == preferences.get(PreferenceKeys.DARK_MODE) }
                val followMode = storedMode ?: DarkMode.FOLLOW_SYSTEM
                val adsBlocked = (preferences.get(BrowserSettings.ADBLOCK) as Boolean?) ?: true
                // When the filter key is unset, splitToSet receives null.
                val domainFilters = DomainFilters.splitToSet(preferences.get(PreferenceKeys.DomainFilterKey) as String?)
                val trackingProtected = (preferences.get(BrowserSettings.PORTRAIT_MODE) as Boolean?) ?: true
                // Null and false both give a flag of 0 and true gives 1, so the boolean passed
                // below is false unless the stored value is true.
                val imagesStored = preferences.get(BrowserSettings.DEBUGGING) as Boolean?
                val imagesFlag = if (imagesStored != null) {
                    if (imagesStored) 1 else 0
                } else 0
                // Positional, as in SettingsRepository.settingsFlow: the pop-up, tracking and images values fill the
                // desktop-agent, images and debugging places (the keys read above); mask 0 keeps every value.
                val settings = BrowserSettings(
                    javaScriptEnabled,
                    popupsBlocked,
                    searchEngine,
                    followMode,
                    adsBlocked,
                    domainFilters,
                    trackingProtected,
                    imagesFlag != 0,
                    0,
                )
                // A new settings object is emitted for each incoming Preferences snapshot.
                upstream.emit(settings)
            }
        }
    }
}
