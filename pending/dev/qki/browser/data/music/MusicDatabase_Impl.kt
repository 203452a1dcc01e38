package dev.qki.browser.data.music

import kotlin.reflect.KClass
import unnamed.DownloadDao
import unnamed.DownloadDao_Impl
import unnamed.FavoriteDao
import unnamed.FavoriteDao_Impl
import unnamed.HistoryDao
import unnamed.HistoryDao_Impl
import unnamed.MusicDatabaseOpenDelegate
import unnamed.PlaylistDao
import unnamed.e51
import unnamed.r22

public class MusicDatabase_Impl : MusicDatabase() {
  /**
   * Lazy so each DAO is created once, on first access, and shared afterwards.
   */
  private val favoriteDaoLazy: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val historyDaoLazy: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  private val downloadDaoLazy: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  /**
   * No auto-migration specs exist, so this always returns an empty list.
   */
  override fun b(specs: LinkedHashMap<*, *>): MutableList<Any> {
    return ArrayList()
  }

  // Invalidation tracker over all music tables
  override fun c(): r22 {
    val shadowTablesMap = LinkedHashMap<String, String>()
    val viewTables = LinkedHashMap<String, Set<String>>()
    // Observed tables must match the schema names; a table left out here would never notify
    // observers of its changes.
    return r22(this, shadowTablesMap, viewTables, "favorite", "history", "playlist", "playlist_item", "download")
  }

  // Delegate that creates and validates the schema when the database is opened
  override fun d(): e51 = MusicDatabaseOpenDelegate(this)

  /**
   * No auto-migration spec classes are required.
   */
  override fun g(): MutableSet<KClass<*>> = mutableSetOf()

  /**
   * Each DAO class maps to an empty list of type converters; PlaylistDao is listed even though no
   * accessor returns it.
   */
  override fun h(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _map = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _map.put(FavoriteDao::class, emptyList())
    _map.put(HistoryDao::class, emptyList())
    _map.put(PlaylistDao::class, emptyList())
    _map.put(DownloadDao::class, emptyList())
    return _map
  }

  public override fun favoriteDao(): FavoriteDao = favoriteDaoLazy.value

  public override fun historyDao(): HistoryDao = historyDaoLazy.value

  public override fun downloadDao(): DownloadDao = downloadDaoLazy.value
}
