package unnamed

import androidx.appcompat.app.AppCompatDelegate

/** The app's night-mode choice; [value] (also read as [key]) is what the settings store. */
enum class DarkMode(val value: String) {
    FOLLOW_SYSTEM("follow_system"),
    ON("on"),
    OFF("off");

    val key: String get() = value

    companion object {
        @JvmStatic
        fun fromPreference(value: String?): DarkMode = entries.firstOrNull { it.value == value } ?: FOLLOW_SYSTEM
    }
}

typealias DarkModeRequest = DarkMode

fun DarkMode.toDefaultNightMode(): Int = when (this) {
    DarkMode.FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    DarkMode.ON -> AppCompatDelegate.MODE_NIGHT_YES
    DarkMode.OFF -> AppCompatDelegate.MODE_NIGHT_NO
}
