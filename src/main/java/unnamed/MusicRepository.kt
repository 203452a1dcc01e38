package unnamed

import android.content.Context
import dev.qki.browser.data.music.MusicDatabase
import dev.qki.browser.data.music.MusicDownloadEntity
import java.io.File
import org.json.JSONObject

/**
 * The music player's data: favorites, history and downloads in the music database (rows hold the
 * track as JSON, SongUtils.toJson/fromJson), and the saved search queries.
 */
class MusicRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val database: MusicDatabase = CacheSingleton.getDatabase(this.context)

    private val searchHistory = SearchHistoryStore("music")

    suspend fun getFavorites(): List<Conversation> =
        database.favoriteDao().getAll().map { SongUtils.fromJson(JSONObject(it.payloadJson)) }

    suspend fun getHistory(): List<Conversation> =
        database.historyDao().getRecent().map { SongUtils.fromJson(JSONObject(it.payloadJson)) }

    suspend fun getDownloads(): List<Conversation> =
        database.downloadDao().getAll().map { SongUtils.fromJson(JSONObject(it.payloadJson)) }

    /** Keys (SongUtils.dedupKey) of the downloads whose file is still there. */
    suspend fun getDownloadSourceIds(): Set<String> =
        database.downloadDao().getAll().filter { File(it.localPath).isFile }.map { it.trackKey }.toSet()

    suspend fun getAllDownloadKeys(): Set<String> = database.downloadDao().getAll().map { it.trackKey }.toSet()

    /** The saved search queries, newest first. */
    suspend fun getSearchQueries(): List<String> = searchHistory.getRecentQueries(context)

    suspend fun addSearchQuery(query: String): List<String> = searchHistory.addQuery(context, query)

    suspend fun removeSearchQuery(query: String): List<String> = searchHistory.removeQuery(context, query)

    suspend fun findDownload(track: Conversation): MusicDownloadEntity? =
        database.downloadDao().get(SongUtils.dedupKey(track))

    /** The stored file of the track's download, null when there is none or it is gone. */
    suspend fun getDownloadPath(track: Conversation): File? =
        findDownload(track)?.let { File(it.localPath) }?.takeIf { it.isFile }

    suspend fun saveDownload(track: Conversation, path: String, size: Long) {
        database.downloadDao().insert(
            MusicDownloadEntity(
                SongUtils.dedupKey(track), track.source, track.songmid, track.name, track.singer,
                track.albumName, track.interval, track.picUrl, track.hash, track.strMediaMid,
                track.copyrightId, SongUtils.toJson(track).toString(), path, size, System.currentTimeMillis()
            )
        )
    }

    /** Deletes the download row and its file. */
    suspend fun deleteDownloadFile(trackKey: String) {
        val row = database.downloadDao().get(trackKey)
        database.downloadDao().delete(trackKey)
        row?.let { File(it.localPath).delete() }
    }

    /** Deletes the rows that point at this file. */
    suspend fun removeDownloadsForPath(path: String) {
        for (row in database.downloadDao().getAll()) {
            if (row.localPath == path) database.downloadDao().delete(row.trackKey)
        }
    }
}
