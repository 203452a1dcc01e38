package unnamed

import android.content.Context

/** The site-settings sheet's switches and text size of one host, kept in SiteSettingsStore (site_settings.json) that new tabs read. */
object SitePreferences {
    suspend fun set(context: Context, host: String, preference: BooleanPreference) =
        SiteSettingsStore.updateSettings(context, host) { old ->
            val site = old ?: SiteOverride(null, null, null, null)
            val kind = preference.kind
            SiteOverride(site.desktopUserAgent, if (kind == 1) preference.value else site.javaScriptEnabled, site.loadsImages, site.textZoom,
                if (kind == 2) preference.value else site.popupsEnabled, if (kind == 3) preference.value else site.adBlockEnabled)
        }

    /** The zoom is rounded and kept as HistoryFunction (kind 1) does. */
    @Suppress("UNCHECKED_CAST")
    suspend fun set(context: Context, host: String, preference: IntPreference) =
        SiteSettingsStore.updateSettings(context, host, HistoryFunction(preference.value, preference.kind) as (SiteOverride?) -> SiteOverride)
}
