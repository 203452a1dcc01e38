package unnamed

import dev.qki.browser.data.music.MusicHistoryEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Playing a song: start playback with the visible list, log it,
// save it to the history on the IO dispatcher, then notify the context.
class MusicPlaybackSuspendLambda(
    private val dw: MusicSearchContext,
    private val h0: Conversation
) {

    suspend fun saveHistory() {
        // The first field is the dedup key, so replaying a song yields the same key.
        dw.repository.database.historyDao().insert(
            MusicHistoryEntity(
                SongUtils.dedupKey(h0),
                h0.source,
                h0.songmid,
                h0.name,
                h0.singer,
                h0.albumName,
                h0.interval,
                h0.picUrl,
                h0.hash,
                h0.strMediaMid,
                h0.copyrightId,
                SongUtils.toJson(h0).toString(),
                System.currentTimeMillis()
            )
        )
    }

    suspend fun play() {
        val b = dw.app

        // Songs of the selected tab, or just this song if that list is empty
        val tv = dw.uiState.value
        // Tab ordinals map in order: search, favorites, history, downloads; any other ordinal
        // throws.
        val l = when (tv.screen.ordinal) {
            0 -> tv.hits
            1 -> tv.favorites
            2 -> tv.history
            3 -> tv.downloads
            else -> throw NoWhenBranchMatchedException()
        }.ifEmpty { listOf(h0) } as List<Conversation>

        MusicSyncer.prepareQueue(b, h0, l)

        Analytics.logEvent2(b, null, "music_play_start")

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
