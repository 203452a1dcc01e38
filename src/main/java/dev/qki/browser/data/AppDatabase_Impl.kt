/*
 * Concrete AppDatabase that gives Room its open callback, invalidation tracker and DAO objects.
 * Each DAO is created on its first request and reused afterwards, all bound to this database
 * instance. The same five table names feed both the invalidation tracker and clearAllTables,
 * matching the tableName of each entity. No type converters, auto-migration specs or auto
 * migrations are declared, so both sets come back empty.
 */
package dev.qki.browser.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.BookmarkDao
import unnamed.BookmarkDao_Impl
import unnamed.ChatGptDao
import unnamed.ChatGptDao_Impl
import unnamed.DatabaseOpenCallback
import unnamed.DownloadDao
import unnamed.DownloadDao_Impl
import unnamed.HistoryDao
import unnamed.HistoryDao_Impl
import unnamed.SqliteDatabase
import unnamed.TabDao
import unnamed.TabDao_Impl

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "LocalVariableName", "UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION"])
class AppDatabase_Impl : AppDatabase() {
    private val _historyDao: Lazy<HistoryDao> = lazy { HistoryDao_Impl(this) }
    private val _bookmarkDao: Lazy<BookmarkDao> = lazy { BookmarkDao_Impl(this) }
    private val _tabDao: Lazy<TabDao> = lazy { TabDao_Impl(this) }
    private val _downloadDao: Lazy<DownloadDao> = lazy { DownloadDao_Impl(this) }
    private val _chatGptDao: Lazy<ChatGptDao> = lazy { ChatGptDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
        val _openCallback: RoomOpenDelegateMarker = DatabaseOpenCallback(this)
        return _openCallback
    }

    /**
     * Observers are notified when these tables change; the names must match each entity's
     * tableName, e.g. history for HistoryEntity.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "history", "bookmarks", "tabs", "downloads", "chatgpt_conversations")

    public override fun clearAllTables() {
        // Empties all five tables; the false flag tells Room no foreign keys need handling, and no
        // entity declares any.
        super.performClear(false, "history", "bookmarks", "tabs", "downloads", "chatgpt_conversations")
    }

    /**
     * Every DAO maps to an empty list, since none needs a type converter.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(HistoryDao::class to listOf(), BookmarkDao::class to listOf(), TabDao::class to listOf(), DownloadDao::class to listOf(), ChatGptDao::class to listOf())

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Lazy access: the first call constructs the DAO, later calls return the same object.
     */
    public override fun historyDao(): HistoryDao = _historyDao.value

    public override fun chatGptDao(): ChatGptDao = _chatGptDao.value

    public override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value

    public override fun tabDao(): TabDao = _tabDao.value

    public override fun downloadDao(): DownloadDao = _downloadDao.value

    /**
     * Hands the opened connection to the invalidation tracker so change tracking starts once the
     * database is open.
     */
    fun onOpen(db: SqliteDatabase) = internalInitInvalidationTracker(db.connection)
}
