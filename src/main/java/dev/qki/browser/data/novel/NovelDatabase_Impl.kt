/*
 * Concrete Room database that supplies the hooks Room calls when it sets up and opens the novel
 * database. It declares no type converters, auto-migrations or specs, hands opening to a
 * DatabaseOpenCallback, and tracks changes on the shelf, sources and history tables. Each DAO is
 * created on first use and reused after that. onOpen starts the invalidation tracker on the opened
 * connection.
 */
package dev.qki.browser.data.novel

import kotlin.reflect.KClass
import unnamed.DaoInitializer
import unnamed.DatabaseOpenCallback
import unnamed.NovelHistoryDao
import unnamed.NovelShelfDao
import unnamed.SourceDao
import unnamed.SqliteDatabase
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

class NovelDatabase_Impl : NovelDatabase() {

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>().apply {
        put(NovelShelfDao::class, emptyList())
        put(SourceDao::class, emptyList())
        put(NovelHistoryDao::class, emptyList())
    }
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()
    override fun createOpenDelegate(): RoomOpenDelegateMarker = DatabaseOpenCallback(this)
    /**
     * These table names match the ones clearAllTables clears, so observers and clearing cover the
     * same three tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "shelf", "sources", "history")

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to an accessor still get
     * one DAO.
     */
    private val shelfDaoLazy = lazy(DaoInitializer(this, 0))
    private val sourceDaoLazy = lazy(DaoInitializer(this, 1))
    private val historyDaoLazy = lazy(DaoInitializer(this, 2))

    override fun shelfDao(): NovelShelfDao = shelfDaoLazy.value as NovelShelfDao
    override fun sourceDao(): SourceDao = sourceDaoLazy.value as SourceDao
    override fun historyDao(): NovelHistoryDao = historyDaoLazy.value as NovelHistoryDao

    override fun clearAllTables() = performClear(false, "shelf", "sources", "history")

    fun onOpen(db: SqliteDatabase) = internalInitInvalidationTracker(db.connection)
}
