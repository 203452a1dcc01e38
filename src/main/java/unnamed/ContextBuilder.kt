/*
 * Each call to build makes a new Room database for music.db on the application context instead of
 * the context passed in.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import dev.qki.browser.data.music.MusicDatabase

/** Builds the music database ("music.db") for CacheSingleton.getDatabase. */
class ContextBuilder(private val context: Context, kind: Int) {
    fun build(): MusicDatabase =
        Room.databaseBuilder(context.applicationContext, MusicDatabase::class.java, "music.db").build()
}
