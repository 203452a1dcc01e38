package unnamed

import android.content.Context
import java.io.File

/** The music files' root directory for each [StorageLocation] and the chosen location. */
object MusicStorage {
    @JvmStatic
    fun rootDir(context: Context, location: StorageLocation): File {
        val base = when (location) {
            StorageLocation.INTERNAL -> context.filesDir
            StorageLocation.EXTERNAL -> context.getExternalFilesDir(null) ?: context.filesDir
        }
        return File(base, "music").apply { mkdirs() }
    }

    /** The location chosen in the music storage settings; internal unless set. */
    @JvmStatic
    fun currentLocation(context: Context): StorageLocation {
        val name = context.getSharedPreferences("music_storage_prefs", Context.MODE_PRIVATE)
            .getString("storage_location", StorageLocation.INTERNAL.name)
        return StorageLocation.values().firstOrNull { it.name == name } ?: StorageLocation.INTERNAL
    }

    /** Total bytes of the files under [dir]. */
    @JvmStatic
    fun dirSize(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
