package unnamed

import android.content.Context

/** Whether the backend turns the music feature on (start-up stores it as `music_feature`/`enabled`). */
class MusicFeature(@JvmField val enabled: Boolean)

object MusicFeatureLoader {
    /** Asks the app's backend; null when no backend answers. */
    @JvmStatic
    fun load(context: Context): MusicFeature? = try {
        MusicFeature(FeedbackApi.requestWithFallback("GET", "/api/v1/music/feature", null).optBoolean("enabled", false))
    } catch (e: Exception) {
        null
    }
}
