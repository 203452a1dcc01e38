/*
 * Declares the music database contract that subclasses fulfil by supplying favorite, history and
 * download DAOs, with a volatile, nullable companion INSTANCE slot.
 */
package dev.qki.browser.data.music

import androidx.room.RoomDatabase
import unnamed.FavoriteDao
import unnamed.MusicDownloadDao
import unnamed.MusicHistoryDao

abstract class MusicDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun historyDao(): MusicHistoryDao
    abstract fun downloadDao(): MusicDownloadDao

    companion object {
        @Volatile
        private var INSTANCE: MusicDatabase? = null
    }
}
