package unnamed

import android.content.Context

/** Per-site switches and numbers, kept in the "site_preferences" shared preferences under "<host>|<b|i><kind>". */
object SitePreferences {
    private const val FILE = "site_preferences"

    private fun key(host: String, type: Char, kind: Int) = host.trim().lowercase() + "|" + type + kind

    @JvmStatic
    fun set(context: Context, host: String, preference: BooleanPreference) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putBoolean(key(host, 'b', preference.kind), preference.value).apply()
    }

    @JvmStatic
    fun set(context: Context, host: String, preference: IntPreference) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putInt(key(host, 'i', preference.kind), preference.value).apply()
    }
}
