/*
 * Toggles a song's favorite state in the local database. The item's dedup key is checked on the IO
 * dispatcher, and the stored row is then deleted or a new one inserted. An analytics event is
 * logged only for additions, and the views are refreshed afterwards.
 */
package unnamed

import dev.qki.browser.data.music.MusicFavoriteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MusicSearchContext.addMusicFavoriteItem(item: Conversation) {
    val key = SongUtils.dedupKey(item)
    // The lookup result picks the branch in addMusicFavorite, so an item that is already stored is
    // removed rather than added again.
    val exists = withContext(Dispatchers.IO) {
        isMusicFavorite(key)
    }
    withContext(Dispatchers.IO) {
        addMusicFavorite(exists, key, item)
    }

    if (!exists) {
        Analytics.logEvent2(app, null, "music_favorite_add")
    }

    refreshAll()
}

// Toggles the favorite: removes it when already stored, otherwise inserts it.
suspend fun MusicSearchContext.addMusicFavorite(
    added: Boolean,
    key: String,
    item: Conversation
) {
    if (added) {
        repository.database.favoriteDao().deleteById(key)
    } else {
        // The whole item is also serialized into payloadJson next to the separate columns, and
        // addedAt is the insert time in epoch milliseconds.
        repository.database.favoriteDao().insert(
            MusicFavoriteEntity(
                trackKey = key,
                source = item.source,
                songmid = item.songmid,
                name = item.name,
                singer = item.singer,
                albumName = item.albumName,
                interval = item.interval,
                img = item.picUrl,
                hash = item.hash,
                strMediaMid = item.strMediaMid,
                copyrightId = item.copyrightId,
                payloadJson = SongUtils.toJson(item).toString(),
                addedAt = System.currentTimeMillis()
            )
        )
    }
}
