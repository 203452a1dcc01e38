/*
 * Declares the Room database for novel data, with DAOs for the shelf, sources and history, and
 * keeps one process-wide instance. Callers go through getInstance, which builds it once under a
 * lock and stores it in the volatile instance field, with the companion migrations passed to the
 * builder.
 */
package dev.qki.browser.data.novel

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.Migration
import unnamed.NovelHistoryDao
import unnamed.NovelShelfDao
import unnamed.SharedFactory
import unnamed.SourceDao

abstract class NovelDatabase : RoomDatabase() {
    abstract fun shelfDao(): NovelShelfDao
    abstract fun sourceDao(): SourceDao
    abstract fun historyDao(): NovelHistoryDao

    companion object {
        @JvmField
        @Volatile
        var instance: NovelDatabase? = null

        @JvmField
        val Converters = SharedFactory(7)

        @JvmField
        val migration1To2 = Migration(1, 2, 6)

        @JvmField
        val migration2To3 = Migration(2, 3, 7)

        /** The shared "novel.db", built as SharedFactory.getDatabase builds it. */
        fun getInstance(context: Context): NovelDatabase = instance ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases, and the application context avoids holding an activity.
            instance ?: Room.databaseBuilder(context.applicationContext, NovelDatabase::class.java, "novel.db")
                .addMigrations(migration1To2, migration2To3)
                .fallbackToDestructiveMigration(true)
                .fallbackToDestructiveMigrationOnDowngrade(true)
                .build()
                .also { instance = it }
        }
    }
}
