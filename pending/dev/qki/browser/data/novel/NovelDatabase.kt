package dev.qki.browser.data.novel

import unnamed.DownloadChannel
import unnamed.HistoryDao
import unnamed.Migration
import unnamed.SharedFactory
import unnamed.ShelfDao
import unnamed.SourceDao

abstract class NovelDatabase : DownloadChannel() {
    abstract fun shelfDao(): ShelfDao
    abstract fun sourceDao(): SourceDao
    abstract fun historyDao(): HistoryDao

    companion object {
        /**
         * Volatile so a database assigned on one thread is visible to others; it stays null until
         * something assigns it.
         */
        @JvmField
        @Volatile
        var Instance: NovelDatabase? = null

        @JvmField
        val Converters = SharedFactory(7)

        @JvmField
        val MIGRATION_1_2 = Migration(1, 2, 6)

        @JvmField
        val MIGRATION_2_3 = Migration(2, 3, 7)
    }
}
