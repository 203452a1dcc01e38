/*
 * Implements the music database with one lazily built DAO per accessor: the first call constructs
 * it, bound to this database, and later calls reuse it. The invalidation tracker and
 * clearAllTables name the same five tables. Opening goes through DatabaseOpenCallback, and onOpen
 * initialises the invalidation tracker on the opened connection.
 */
package dev.qki.browser.data.music

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.DatabaseOpenCallback
import unnamed.FavoriteDao
import unnamed.FavoriteDao_Impl
import unnamed.MusicDownloadDao
import unnamed.MusicDownloadDao_Impl
import unnamed.MusicHistoryDao
import unnamed.MusicHistoryDao_Impl
import unnamed.PlaylistDao
import unnamed.SqliteDatabase

public class MusicDatabase_Impl : MusicDatabase() {
  /**
   * Kotlin's default lazy mode is synchronized, so concurrent first calls to favoriteDao still
   * build only one FavoriteDao_Impl.
   */
  private val favoriteDaoLazy: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val historyDaoLazy: Lazy<MusicHistoryDao> = lazy {
    MusicHistoryDao_Impl(this)
  }

  private val downloadDaoLazy: Lazy<MusicDownloadDao> = lazy {
    MusicDownloadDao_Impl(this)
  }

  /**
   * No auto-migrations are declared, so the given specs are ignored and an empty list is returned.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  // Invalidation tracker over all music tables
  override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views are tracked, so both maps stay empty.
    val shadowTablesMap = LinkedHashMap<String, String>()
    val viewTables = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "favorite", "history", "playlist", "playlist_item", "download")
  }

  // Delegate that creates and validates the schema when the database is opened
  override fun createOpenDelegate(): RoomOpenDelegateMarker = DatabaseOpenCallback(this)

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Each listed DAO maps to an empty list, meaning none needs a type converter.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _map = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _map.put(FavoriteDao::class, emptyList())
    _map.put(MusicHistoryDao::class, emptyList())
    _map.put(PlaylistDao::class, emptyList())
    _map.put(MusicDownloadDao::class, emptyList())
    return _map
  }

  public override fun favoriteDao(): FavoriteDao = favoriteDaoLazy.value

  public override fun historyDao(): MusicHistoryDao = historyDaoLazy.value

  public override fun downloadDao(): MusicDownloadDao = downloadDaoLazy.value

  /**
   * Clears the same five tables the tracker watches, so a new table must be added to both lists.
   */
  override fun clearAllTables() = performClear(false, "favorite", "history", "playlist", "playlist_item", "download")

  fun onOpen(db: SqliteDatabase) = internalInitInvalidationTracker(db.connection)
}
