package dev.qki.browser.data.novel

import kotlin.reflect.KClass
import unnamed.DaoInitializer
import unnamed.DatabaseOpenCallback
import unnamed.FontProviderResult
import unnamed.HistoryDao
import unnamed.InvalidationTracker
import unnamed.Migration
import unnamed.SafeLazy
import unnamed.ShelfDao
import unnamed.SourceDao
import androidx.room.InvalidationTracker

class NovelDatabase_Impl : NovelDatabase() {

    /**
     * Each DAO is registered with no required type converters.
     */
    override fun typeConverters(): LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>().apply {
        put(ShelfDao::class, emptyList())
        put(SourceDao::class, emptyList())
        put(HistoryDao::class, emptyList())
    }
    override fun autoMigrationSpecs(): Set<KClass<*>> = LinkedHashSet()
    override fun autoMigrations(specs: LinkedHashMap<KClass<*>, Any>): List<Migration> = ArrayList()
    override fun openHelper(): FontProviderResult = DatabaseOpenCallback(this)
    override fun invalidationTracker(): InvalidationTracker = InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "shelf", "sources", "history")

    /**
     * Each DAO is built once, on first access. The index passed to DaoInitializer must stay paired
     * with the cast in the matching accessor below, or that cast throws ClassCastException.
     */
    private val shelfDaoLazy = SafeLazy(DaoInitializer(this, 0))
    private val sourceDaoLazy = SafeLazy(DaoInitializer(this, 1))
    private val historyDaoLazy = SafeLazy(DaoInitializer(this, 2))

    override fun shelfDao(): ShelfDao = shelfDaoLazy.value as ShelfDao
    override fun sourceDao(): SourceDao = sourceDaoLazy.value as SourceDao
    override fun historyDao(): HistoryDao = historyDaoLazy.value as HistoryDao
}
