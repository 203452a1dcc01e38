package dev.qki.browser.data.music

import unnamed.DownloadDao
import unnamed.FavoriteDao
import unnamed.HistoryDao
import unnamed.zo3

/**
 * Room-style database base; the three DAO accessors are implemented by MusicDatabase_Impl, which
 * builds each DAO lazily.
 */
abstract class MusicDatabase : zo3() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun historyDao(): HistoryDao
    abstract fun downloadDao(): DownloadDao

    companion object {
        /**
         * Volatile so a singleton written by one thread is seen at once by others reading it.
         */
        @Volatile
        private var INSTANCE: MusicDatabase? = null
    }
}
