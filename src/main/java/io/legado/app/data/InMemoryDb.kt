/*
 * One shared set of the map-backed DAOs; every caller reaches the same instances and the data they
 * hold.
 */
package io.legado.app.data

object InMemoryDb {
    val cookieDao = CookieDao()
    val cacheDao = CacheDao()
    val bookDao = BookDao()
    val bookSourceDao = BookSourceDao()
    val bookChapterDao = BookChapterDao()
    val replaceRuleDao = ReplaceRuleDao()
}
