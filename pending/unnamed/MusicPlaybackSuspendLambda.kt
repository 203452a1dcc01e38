package unnamed

import dev.qki.browser.data.music.MusicHistoryEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Playing a song: start playback with the visible list, log it,
// save it to the history on the IO dispatcher, then notify the context.
class MusicPlaybackSuspendLambda(
    private val dw: MusicSearchContext,
    private val h0: MusicRequest
) {

    suspend fun saveHistory() {
        // The first field is the dedup key, so replaying a song yields the same key.
        dw.repository.database.musicHistoryDao().insert(
            MusicHistoryEntity(
                SongUtils.dedupKey(h0),
                h0.title,
                h0.artist,
                h0.source,
                h0.sourceId,
                h0.album,
                h0.thumbnailUrl,
                h0.duration,
                h0.url,
                h0.lyrics,
                h0.playlistId,
                SongUtils.toJson(h0).toString(),
                System.currentTimeMillis()
            )
        )
    }

    suspend fun play() {
        val b = dw.application

        // Songs of the selected tab, or just this song if that list is empty
        val tv = dw.uiState.value
        // Tab ordinals map in order: search, history, favorites, downloads; any other ordinal
        // throws.
        val l = when (tv.selectedTab.ordinal) {
            0 -> tv.searchSongs
            1 -> tv.historySongs
            2 -> tv.favoriteSongs
            3 -> tv.downloadSongs
            else -> throw NoWhenBranchMatchedException()
        }.ifEmpty { listOf(h0) }

        MusicSyncer.start(b, h0, l)

        Analytics.logEvent(b, null, "music_play_start")

        // The database insert is kept off the caller's dispatcher; onPlayStarted runs only after
        // the insert returns.
        withContext(Dispatchers.IO) {
            saveHistory()
        }

        dw.onPlayStarted()
    }

    suspend fun findDownload(): Any? {
        return dw.repository.findDownload(h0)
    }
}
