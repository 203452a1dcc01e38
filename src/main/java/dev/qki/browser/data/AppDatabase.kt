/*
 * Declares the Room database over five entity tables with one DAO accessor each, at schema version
 * 1 without an exported schema, and hands out a single instance stored in the file browser.db.
 */
package dev.qki.browser.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dev.qki.browser.BrowserApp
import dev.qki.browser.download.DownloadEntity
import unnamed.BookmarkDao
import unnamed.ChatGptDao
import unnamed.DownloadDao
import unnamed.HistoryDao
import unnamed.TabDao

@Database(
    entities = [
        HistoryEntity::class,
        BookmarkEntity::class,
        TabEntity::class,
        DownloadEntity::class,
        ChatGptConversationEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun tabDao(): TabDao

    abstract fun downloadDao(): DownloadDao

    abstract fun chatGptDao(): ChatGptDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(app: BrowserApp): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside synchronized stops two racing first calls from building
            // two databases.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(app, AppDatabase::class.java, "browser.db")
                    .build()
                    .also { instance = it }
            }
        }
    }
}
