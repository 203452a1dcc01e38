package unnamed

import dev.qki.browser.data.music.MusicFavoriteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles the favorite for this item, so calling it on a stored song removes it.
 */
suspend fun MusicSearchContext.addMusicFavoriteItem(item: MusicRequest) {
    val key = SongUtils.dedupKey(item)
    // The stored state is read before the write because it decides between delete and insert.
    val exists = withContext(Dispatchers.IO) {
        isMusicFavorite(key)
    }
    withContext(Dispatchers.IO) {
        addMusicFavorite(exists, key, item)
    }

    // Only a new insert is logged; a removal sends no event.
    if (!exists) {
        Analytics.logEvent(context, null, "music_favorite_add")
    }

    // Runs after the write completes so refreshed views see the new state.
    refreshAll()
}

// Toggles the favorite: removes it when already stored, otherwise inserts it.
suspend fun MusicSearchContext.addMusicFavorite(
    added: Boolean,
    key: String,
    item: MusicRequest
) {
    if (added) {
        repository.database.musicFavoriteDao().deleteById(key)
    } else {
        repository.database.musicFavoriteDao().insert(
            MusicFavoriteEntity(
                id = key,
                platform = item.platform,
                songId = item.songId,
                name = item.name,
                artist = item.artist,
                album = item.album,
                albumId = item.albumId,
                duration = item.duration,
                source = item.source,
                quality = item.quality,
                picUrl = item.picUrl,
                raw = SongUtils.toJson(item).toString(),
                addedAt = System.currentTimeMillis()
            )
        )
    }
}
