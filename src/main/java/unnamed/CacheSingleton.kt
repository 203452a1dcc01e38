/*
 * Implements many unrelated interfaces in one class, and each companion instance fills one role.
 * The roles are a media3 subtitle parser factory for nine MIME types, a DataStore serializer
 * between Preferences and a PreferencesProto map, an edit-text summary provider, and a mapper from
 * Status to API exceptions. The companion holds process-wide state: the lazily built MusicDatabase
 * and the volatile MusicSourceManager, which must be set before resolvePlayUrl runs or that call
 * throws IllegalStateException. Song URLs, lyrics and search results come from chains of
 * resolvers, where a failure or blank result in one step falls through to the next. The companion
 * also parses protobuf unknown fields by wire type.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.gms.common.api.Status
import dev.qki.browser.R
import dev.qki.browser.data.music.MusicDatabase
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import org.json.JSONException
import androidx.preference.Preference.SummaryProvider
import androidx.datastore.core.Serializer
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.Internal
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.media3.common.Format
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.pgs.PgsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.internal.StatusExceptionMapper

/**
 * Several implemented callbacks are empty, return a constant or throw
 * UnsupportedOperationException; the methods with real bodies are the subtitle, serializer,
 * summary, status, resolver, lyric, search and unknown-field ones.
 */
class CacheSingleton : ResetListener, ByteArrayFunction, WorkEventCallback, ActiveFlag, VersionProvider, RemovalListener,
    HandlerFactory, StatusExceptionMapper, ExtractorOutput, SubtitleParser.Factory, Serializer<Any>, SummaryProvider<Preference>,
    Shutdownable {

    override fun reset() {}

    /**
     * Casts the input to ByteArray?: null passes through as null, a byte array comes back
     * unchanged, and any other type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return value as ByteArray?
    }

    override fun onEvent(index: Int, item: WorkItem, extras: WorkExtras) {
    }

    /**
     * Accepts exactly the nine MIME types that create and getCueReplacementBehavior handle, and
     * the three lists must stay in step, since create throws IllegalArgumentException for any type
     * not in its when. A null sampleMimeType matches nothing and gives false.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
            mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
            mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
            mimeType == "application/vobsub" || mimeType == "application/dvbsubs" ||
            mimeType == "application/ttml+xml"
    }

    /**
     * Works only for EditTextPreference; any other Preference fails the cast with
     * ClassCastException. Null or empty text shows the not_set string resource instead of a blank
     * summary.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) {
            editTextPreference.context.getString(R.string.not_set)
        } else {
            editTextPreference.text
        }
    }

    /**
     * Picks a parser by sample MIME type; the dvb, tx3g, ssa and vobsub parsers take the format's
     * initialization data, the rest need none. A null or unlisted MIME type throws
     * IllegalArgumentException, so callers should check supportsFormat first.
     */
    override fun create(format: Format): SubtitleParser {
        val mimeType = format.sampleMimeType
        val initializationData = format.initializationData
        return when (mimeType) {
            "application/dvbsubs" -> DvbParser(initializationData)
            "application/pgs" -> PgsParser()
            "application/x-mp4-vtt" -> Mp4WebvttParser()
            "text/vtt" -> WebvttParser()
            "application/x-quicktime-tx3g" -> Tx3gParser(initializationData)
            "text/x-ssa" -> SsaParser(initializationData)
            "application/vobsub" -> BitmapSubtitleParser(initializationData)
            "application/x-subrip" -> SubripParser()
            "application/ttml+xml" -> TtmlParser()
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    override fun isEnabled(): Boolean = true

    /**
     * Always reports version 1; nothing in this class changes it.
     */
    override fun getVersion(): Int {
        return 1
    }

    /**
     * This is the value DataStore falls back to when no stored file exists yet; an empty
     * Preferences also round-trips through writeTo as an empty map.
     */
    override val defaultValue: Any get() {
        return emptyPreferences()
    }

    /**
     * A status that carries a resolution becomes a ResolvableApiException, which lets the caller
     * start that resolution; every other status becomes a plain ApiException.
     */
    override fun getException(status: Status): Exception {
        if (status.resolution != null) {
            return ResolvableApiException(status)
        }
        return ApiException(status)
    }

    /**
     * Like reset, onEvent and shutdown, this callback does nothing.
     */
    override fun onRemoved(item: WorkItem) {}

    /**
     * Opens no request: it always returns null and never calls the callback.
     */
    override fun open(key: RequestKey, callback: RequestCallback): RequestHandle? {
        return null
    }

    /**
     * endTracks, track and seekMap all throw UnsupportedOperationException, so an instance cannot
     * serve as an extractor's output.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Timed-text formats (vtt, mp4 vtt, ssa, subrip) return 1, media3's merge behaviour; bitmap
     * formats (dvb, pgs, vobsub) plus ttml and tx3g return 2, replace. Unlisted types throw,
     * matching create.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        val mimeType = format.sampleMimeType
        return when (mimeType) {
            "application/dvbsubs", "application/pgs", "application/ttml+xml" -> 2
            "text/vtt", "application/x-mp4-vtt" -> 1
            "application/x-quicktime-tx3g" -> 2
            "text/x-ssa" -> 1
            "application/vobsub" -> 2
            "application/x-subrip" -> 1
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    /**
     * For every source except "kw" the direct resolvers run first and the manager is the fallback,
     * and a manager exception or null result reaches the caller. For "kw" the order flips, and if
     * neither step gives a URL the call throws IllegalStateException "resolve failed". allowYt is
     * false in both paths, so the extra resolver never runs here.
     */
    suspend fun resolvePlayUrl(info: Conversation): String? {
        if (info.source != "kw") {
            val direct = resolveAudioUrl(info, false)
            if (direct != null) {
                return direct
            }
            val current = manager ?: error("MusicEngine.init not called")
            return current.resolveUrl(info, false)
        }
        // runCatching catches a missing manager, a resolver error and a failed String? cast alike,
        // so each just moves on to resolveAudioUrl.
        val resolved = runCatching {
            val current = manager ?: error("MusicEngine.init not called")
            current.resolveUrl(info, false) as String?
        }.getOrNull()
        return resolved ?: resolveAudioUrl(info, false) ?: error("resolve failed")
    }

    override fun track(id: Int, type: Int): TrackOutput = throw UnsupportedOperationException()

    // Runs every handler even if some fail; the first failure is rethrown with the others suppressed.
    suspend fun runHandlers(handlers: List<suspend () -> Unit>, runner: SuspendRunner) {
        // Handlers are copied into pending inside runner.execute and then run one by one in list
        // order outside that block, so later changes to the caller's list don't affect this run.
        val pending = ArrayList<suspend () -> Unit>()
        runner.execute { pending.addAll(handlers) }
        var failure: Throwable? = null
        for (handler in pending) {
            try {
                handler()
            } catch (e: Throwable) {
                val previous = failure
                if (previous == null) {
                    failure = e
                } else {
                    previous.addSuppressed(e)
                }
            }
        }
        val error = failure
        if (error != null) {
            throw error
        }
    }

    override fun seekMap(seekIndex: SeekMap) {
        throw UnsupportedOperationException()
    }

    /**
     * Rebuilds Preferences from the proto map that writeTo produces, one typed key per entry.
     */
    override suspend fun readFrom(input: InputStream): Any {
        val proto: PreferencesProto.PreferenceMap
        try {
            // The cast needs a FileInputStream; any other stream fails with ClassCastException
            // before parsing. Malformed bytes are rethrown as CorruptionException, the type
            // DataStore reserves for an unreadable file.
            proto = PreferencesProto.PreferenceMap.parseFrom(input as FileInputStream)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Unable to parse preferences proto.", e)
        }
        val preferences = mutablePreferencesOf()
        val map = proto.getPreferencesMap()
        // Each entry's key type comes from its value case, so it matches the Kotlin type writeTo
        // saw; e.g. an INTEGER value 5 under "count" comes back as intPreferencesKey("count") = 5.
        for (entry in map.entries) {
            val name = entry.key
            val value = entry.value
            when (value.getValueCase()) {
                // Both a null case and VALUE_NOT_SET count as corruption, so one entry with no
                // value fails the whole read instead of being dropped.
                null -> throw CorruptionException("Value case is null.", null)
                PreferencesProto.Value.ValueCase.BOOLEAN -> preferences.set(booleanPreferencesKey(name), value.getBoolean())
                PreferencesProto.Value.ValueCase.FLOAT -> preferences.set(floatPreferencesKey(name), value.getFloat())
                PreferencesProto.Value.ValueCase.DOUBLE -> preferences.set(doublePreferencesKey(name), value.getDouble())
                PreferencesProto.Value.ValueCase.INTEGER -> preferences.set(intPreferencesKey(name), value.getInteger())
                PreferencesProto.Value.ValueCase.LONG -> preferences.set(longPreferencesKey(name), value.getLong())
                PreferencesProto.Value.ValueCase.STRING -> preferences.set(stringPreferencesKey(name), value.getString())
                PreferencesProto.Value.ValueCase.STRING_SET -> {
                    val key = stringSetPreferencesKey(name)
                    // The repeated string list becomes a Set, so duplicate strings in the file
                    // collapse into one.
                    val strings = value.getStringSet().getStringsList()
                    preferences.set(key, strings.toSet())
                }
                PreferencesProto.Value.ValueCase.BYTES -> {
                    val key = byteArrayPreferencesKey(name)
                    val bytes = value.getBytes()
                    val size = bytes.size()
                    val data: ByteArray
                    // An empty byte field reuses the shared Internal.EMPTY_BYTE_ARRAY instead of
                    // allocating.
                    if (size == 0) {
                        data = Internal.EMPTY_BYTE_ARRAY
                    } else {
                        // Non-empty bytes are copied into a new array, so the stored value doesn't
                        // share memory with the parsed ByteString.
                        data = ByteArray(size)
                        bytes.copyTo(data, 0)
                    }
                    preferences.set(key, data)
                }
                PreferencesProto.Value.ValueCase.VALUE_NOT_SET -> throw CorruptionException("Value not set.", null)
            }
        }
        val values = preferences.asMap()
        return preferences.toPreferences()
    }

    override fun shutdown() {}

    override suspend fun writeTo(t: Any, output: OutputStream) {
        // Only Preferences can be written; any other object fails the cast. Each entry's Value is
        // chosen by the runtime type of its value, mirroring the cases readFrom accepts.
        val map = (t as Preferences).asMap()
        val builder = PreferencesProto.PreferenceMap.newBuilder()
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            val name = key.name
            val proto: PreferencesProto.Value
            // Type checks run in a fixed order: Boolean, Float, Double, Int, Long, String, Set,
            // then ByteArray; a Float 1.5f lands in the FLOAT case and is read back through
            // floatPreferencesKey.
            if (value is Boolean) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                valueBuilder.setBoolean(value)
                proto = valueBuilder.build()
            } else if (value is Float) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                valueBuilder.setFloat(value.toFloat())
                proto = valueBuilder.build()
            } else if (value is Double) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                valueBuilder.setDouble(value.toDouble())
                proto = valueBuilder.build()
            } else if (value is Int) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                valueBuilder.setInteger(value.toInt())
                proto = valueBuilder.build()
            } else if (value is Long) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                valueBuilder.setLong(value.toLong())
                proto = valueBuilder.build()
            } else if (value is String) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                valueBuilder.setString(value)
                proto = valueBuilder.build()
            } else if (value is Set<*>) {
                val valueBuilder = PreferencesProto.Value.newBuilder()
                val setBuilder = PreferencesProto.StringSet.newBuilder()
                setBuilder.addAllStrings(value as Set<String>)
                valueBuilder.setStringSet(setBuilder.build())
                proto = valueBuilder.build()
            } else {
                // Any other value type ends the write with IllegalStateException naming its class,
                // and since this happens before writeTo, nothing reaches the output.
                if (value !is ByteArray) {
                    error("PreferencesSerializer does not support type: " + value!!.javaClass.name)
                }
                val valueBuilder = PreferencesProto.Value.newBuilder()
                // copyFrom copies the array, so later changes to the stored array don't alter the
                // message.
                val bytes = ByteString.copyFrom(value, 0, value.size)
                valueBuilder.setBytes(bytes)
                proto = valueBuilder.build()
            }
            // Entries are keyed by name alone; the key's type is recovered on read only from the
            // stored value case.
            builder.putPreferences(name, proto)
        }
        // The message is written through a buffer of its size, capped at 4096, then flushed.
        builder.build().writeTo(output)
    }

    // Tries the source's own service first, then the aggregator, then optionally the extra resolver.
    fun resolveAudioUrl(info: Conversation, allowYt: Boolean): String? {
        val songmid = info.songmid
        val source = info.source
        // Every source asks for 128k quality; any exception from a resolver is swallowed by
        // runCatching and counts as no URL.
        var url: String? = when (source) {
            "tx" -> runCatching { QqUrlResolver.resolveUrl(songmid, "128k") }.getOrNull()
            "kw" -> runCatching { KuwoUrlResolver.resolveKuwoUrl(songmid, "128k") }.getOrNull()
            "kg" -> runCatching { KugouUrlResolver.resolveUrl(info, "128k") }.getOrNull()
            else -> null
        }
        // A blank string counts the same as null; e.g. a "kg" resolver that returns "" moves on to
        // the aggregator.
        if (url == null || url.isBlank()) {
            url = runCatching { AggregatorResolver.resolveAggregatorUrl(info, "128k") }.getOrNull()
            if (url == null || url.isBlank()) {
                // The extra resolver runs only when the caller allows it and the source isn't
                // "kw", and its result is returned as is, blank or not.
                if (allowYt && source != "kw") {
                    return runCatching { FallbackUrlResolver.resolveUrl(info, "128k") }.getOrNull()
                }
                return null
            }
        }
        return url
    }

    companion object {
        /**
         * Built on the first getDatabase call and reused afterwards.
         */
        @JvmField
        var database: MusicDatabase? = null

        /**
         * Volatile, so a manager set on one thread is seen by resolvePlayUrl on another; while it
         * is null, resolvePlayUrl throws, or for "kw" goes straight to the direct resolvers.
         */
        @Volatile
        @JvmField
        var manager: MusicSourceManager? = null

        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var instance: CacheSingleton? = null

        /**
         * Each of these fields holds its own CacheSingleton; the instances have no fields of their
         * own and share only the companion state.
         */
        @JvmField
        val store = CacheSingleton()

        @JvmField
        val qqProvider = CacheSingleton()

        /**
         * Serves as the monitor object in getDatabase.
         */
        @JvmField
        val lock = CacheSingleton()

        @JvmField
        val neteaseProvider = CacheSingleton()

        @JvmField
        val kuwoProvider = CacheSingleton()

        @JvmField
        val kugouProvider = CacheSingleton()

        @JvmField
        val migu = CacheSingleton()

        @JvmField
        val textProvider = CacheSingleton()

        @JvmField
        val subtitleProvider = CacheSingleton()

        @JvmField
        val ttmlProvider = CacheSingleton()

        @JvmField
        val vttProvider = CacheSingleton()

        @JvmField
        val ssaProvider = CacheSingleton()

        @JvmField
        val subripProvider = CacheSingleton()

        /**
         * Builds timed lyric lines in stages, stopping at the first that yields something: for
         * "kw" the direct line fetch, then the same-source lyric text, then a search fallback, and
         * finally an empty lyric. Failures in the fetch stages are logged under the MusicLyric tag
         * and skipped; parseLrc and scaleLines are not guarded, so their exceptions reach the
         * caller.
         */
        @JvmStatic
        fun loadLyrics(info: Conversation, duration: Long): List<LyricLine> {
            val songmid = info.songmid
            val source = info.source
            var lines: List<LyricLine>? = runCatching {
                if (source == "kw") LyricsFetcher.fetchKuwoLyricLines(songmid) else null
            }.onFailure { Log.w("MusicLyric", "direct lyric lines failed", it) }
                .getOrNull()
            // An empty line list counts as no result, so the text-based stages below still run.
            if (lines == null || lines.isEmpty()) {
                lines = null
            }
            if (lines == null || lines.isEmpty()) {
                var result = runCatching { LyricsFetcher.fetchLyricsBySource(info) }
                    .onFailure { Log.w("MusicLyric", "same-source lyric failed $source/$songmid", it) }
                    .getOrNull()
                if (result == null || result.lyric.isBlank()) {
                    result = runCatching { LyricsFetcher.searchNeteaseLyrics(info) }
                        .onFailure { Log.w("MusicLyric", "netease lyric fallback failed", it) }
                        .getOrNull()
                    if (result == null || result.lyric.isBlank()) {
                        // The empty placeholder ends the chain, so the parsing below always gets a
                        // non-null lyric string.
                        result = KeyedLyrics("", null)
                    }
                }
                val lyric = result.lyric
                lines = LyricsFetcher.parseLrc(lyric)
                // Lyrics without timestamps are shown as plain lines.
                if (lines.isEmpty() && !lyric.isBlank()) {
                    // For example the text "A\n\n  B " becomes two lines, "A" and "B", both at
                    // time 0.
                    lines = lyric.lineSequence()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .map { LyricLine(0L, it) }
                        .toList()
                }
            }
            // scaleLines gets the track duration; an empty result skips it and returns a new empty
            // list.
            return if (lines.isEmpty()) emptyList() else LyricsFetcher.scaleLines(lines, duration)
        }

        @JvmStatic
        fun getDatabase(context: Context): MusicDatabase {
            val current = database
            if (current == null) {
                synchronized(lock) {
                    val existing = database
                    if (existing == null) {
                        context.applicationContext
                        // The new database is stored in the field before it is returned, so the
                        // next caller takes the fast path.
                        return ContextBuilder(context, 20).build().also { database = it }
                    }
                    return existing
                }
            }
            return current
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class, JSONException::class)
        fun search(source: SearchParams, keyword: String, page: Int): SearchPage {
            return when (source.ordinal) {
                0 -> KuwoSearch.search(page, keyword, 30, 0)
                1 -> KugouSearchApi.searchSongs(page, 30, keyword)
                2 -> {
                    val json = HttpClientHolder.getJson(
                        "https://c.y.qq.com/soso/fcgi-bin/client_search_cp?format=json&p=$page&n=30&w=" +
                            HttpClientHolder.encode(keyword) + "&aggr=1&lossless=1&cr=1&new_json=1&t=0",
                        mapOf(
                            "User-Agent" to "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36",
                            "Referer" to "https://y.qq.com/",
                        )
                    )
                    // A non-zero code or a missing data.song object ends the search with
                    // IllegalStateException; a missing list only yields an empty page.
                    if (json.optInt("code") != 0) {
                        error("tx search failed")
                    }
                    val song = json.optJSONObject("data")?.optJSONObject("song") ?: error("tx search empty")
                    val array = song.optJSONArray("list")
                    val songs: List<Conversation>
                    if (array == null) {
                        songs = emptyList()
                    } else {
                        val found = ArrayList<Conversation>()
                        val length = array.length()
                        for (index in 0 until length) {
                            val item = array.getJSONObject(index)
                            // The id comes from songmid, or from mid when that is blank; items
                            // with neither are skipped, so a page can hold fewer than 30 songs.
                            var mid = item.optString("songmid")
                            if (mid.isBlank()) {
                                mid = item.optString("mid")
                            }
                            if (mid.isBlank()) {
                                continue
                            }
                            // The media id falls back from strMediaMid to file.media_mid and is
                            // stored as null when both are blank.
                            var mediaMid = item.optString("strMediaMid")
                            var artists = ""
                            if (mediaMid.isBlank()) {
                                mediaMid = item.optJSONObject("file")?.optString("media_mid") ?: ""
                            }
                            val qualities = ArrayList<TrackType>()
                            // optLong yields 0 for a missing size field, and that 0 is what
                            // addQualityEntry receives.
                            KugouSearchApi.addQualityEntry(qualities, "128k", item.optLong("size128"), null)
                            KugouSearchApi.addQualityEntry(qualities, "320k", item.optLong("size320"), null)
                            KugouSearchApi.addQualityEntry(qualities, "flac", item.optLong("sizeflac"), null)
                            val albumMid = item.optString("albummid")
                            val singers = item.optJSONArray("singer")
                            // Only the first singer's mid is read, and it is used only as the
                            // cover fallback below.
                            val singerMid = if (singers != null && singers.length() > 0) {
                                singers.getJSONObject(0).optString("mid")
                            } else {
                                ""
                            }
                            // Album cover first, singer photo as fallback.
                            val cover = if (!albumMid.isBlank()) {
                                "https://y.gtimg.cn/music/photo_new/T002R500x500M000$albumMid.jpg"
                            } else if (!singerMid.isBlank()) {
                                "https://y.gtimg.cn/music/photo_new/T001R500x500M000$singerMid.jpg"
                            } else {
                                null
                            }
                            var title = item.optString("songname")
                            if (title.isBlank()) {
                                title = item.optString("title")
                            }
                            if (singers != null) {
                                val names = buildList {
                                    for (singerIndex in 0 until singers.length()) {
                                        add(singers.getJSONObject(singerIndex).optString("name"))
                                    }
                                }
                                // All singer names are joined with the ideographic comma U+3001,
                                // so singers X and Y give "X、Y".
                                artists = names.joinToString("\u3001")
                            }
                            val mediaId = if (mediaMid.isBlank()) null else mediaMid
                            val album = item.optString("albumname")
                            // A missing interval field reads as 0 before it reaches
                            // formatDuration.
                            val duration = HttpClientHolder.formatDuration(item.optInt("interval"))
                            found.add(
                                Conversation(
                                    title, artists, "tx", mid, album, albumMid, duration, cover,
                                    null, mediaId, null, qualities,
                                )
                            )
                        }
                        songs = found
                    }
                    // The page count rounds up with (total + 29) / 30 and is at least 1: total 61
                    // gives 3 pages, and total 0 gives 0, which is raised to 1. Without totalnum,
                    // the number of parsed songs is used.
                    val total = song.optInt("totalnum", songs.size)
                    SearchPage(songs, "tx", total, page, Math.max(1, (total + 29) / 30))
                }
                3 -> {
                    // Pages start at 1: page 1 gives offset 0, page 3 gives offset 60.
                    val offset = (page - 1) * 30
                    val encoded = HttpClientHolder.encode(keyword)
                    val headers = mapOf(
                        "User-Agent" to "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36",
                        "Referer" to "https://music.163.com/",
                        "Origin" to "https://music.163.com",
                    )
                    val primary = runCatching { NeteaseSongSearch.searchCloud(encoded, offset, headers) }.getOrNull()
                    // A non-empty first result returns from search at once; otherwise the second
                    // search is tried, then the empty first result is used, and the call throws
                    // only when both attempts failed.
                    if (primary != null && !primary.songs.isEmpty()) {
                        return primary
                    }
                    runCatching { NeteaseSongSearch.searchWeb(encoded, offset, headers) }.getOrNull()
                        ?: primary
                        ?: error("wy search failed")
                }
                4 -> {
                    val encoded = HttpClientHolder.encode(keyword)
                    // Same fallback order, with the legacy search first; the second call gets both
                    // the raw and the encoded keyword.
                    val primary = runCatching { MiguSearchUtils.searchSongsLegacy(page, encoded) }.getOrNull()
                    if (primary != null && !primary.songs.isEmpty()) {
                        return primary
                    }
                    runCatching { MiguSearchUtils.searchSongs(page, keyword, encoded) }.getOrNull()
                        ?: primary
                        ?: error("mg search failed")
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun getUnknownFields(message: Any): UnknownFields {
            val owner = message as GeneratedMessageBase
            var fields = owner.unknownFields
            if (fields === UnknownFields.DEFAULT) {
                fields = UnknownFields.newInstance()
                owner.unknownFields = fields
            }
            return fields
        }

        // Stores one field of the current tag into the unknown fields; the low three bits of the tag are the wire type.
        @JvmStatic
        @Throws(IOException::class)
        fun parseUnknownField(depth: Int, reader: ProtoReader, target: Any): Boolean {
            val input = reader.input as ProtoInput
            val tag = reader.tag
            // A tag holds the field number above the low three bits: tag 26 is field 3 with wire
            // type 2. Each branch stores the value under the tag rebuilt from field number and
            // wire type, which equals the original tag.
            val fieldNumber = tag ushr 3
            when (tag and 7) {
                // Wire types follow the protobuf encoding: 0 varint, 1 fixed 64-bit, 2
                // length-delimited, 3 start group, 4 end group, 5 fixed 32-bit.
                0 -> {
                    reader.requireWireType(0)
                    val value = input.readInt64()
                    (target as UnknownFields).storeField(fieldNumber shl 3, value)
                    return true
                }
                1 -> {
                    reader.requireWireType(1)
                    val value = input.readFixed64()
                    (target as UnknownFields).storeField((fieldNumber shl 3) or 1, value)
                    return true
                }
                2 -> {
                    val value = reader.readBytes()
                    (target as UnknownFields).storeField((fieldNumber shl 3) or 2, value)
                    return true
                }
                3 -> {
                    // A group is parsed recursively into its own UnknownFields; depth grows by one
                    // per nesting level, and reaching 100 is reported through ThrowHelper.fail.
                    val group = UnknownFields.newInstance()
                    val groupTag = fieldNumber shl 3
                    val nextDepth = depth + 1
                    if (nextDepth < 100) {
                        // The loop does all its work in its condition: parsing goes on until
                        // getFieldNumber returns Int.MAX_VALUE or a nested call returns false,
                        // which an end-group tag inside a group does.
                        while (reader.getFieldNumber() != Int.MAX_VALUE && parseUnknownField(nextDepth, reader, group)) {
                        }
                        // The tag that stopped the loop must be the end-group tag of the same
                        // field, field shl 3 or 4; e.g. a group for field 2 must close with tag
                        // 20.
                        if ((groupTag or 4) == reader.tag) {
                            // The finished group is frozen before it is stored under the
                            // start-group tag.
                            if (group.isMutable) {
                                group.isMutable = false
                            }
                            (target as UnknownFields).storeField(groupTag or 3, group)
                            return true
                        }
                        ThrowHelper.fail("Protocol message end-group tag did not match expected tag.")
                        return false
                    }
                    ThrowHelper.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    return false
                }
                4 -> {
                    // Inside a group, an end-group tag returns false to end the enclosing loop; at
                    // depth 0 no group is open, so it is reported as a mismatch.
                    if (depth != 0) {
                        return false
                    }
                    ThrowHelper.fail("Protocol message end-group tag did not match expected tag.")
                    return false
                }
                5 -> {
                    reader.requireWireType(5)
                    val value = input.readFixed32()
                    (target as UnknownFields).storeField(5 or (fieldNumber shl 3), value)
                    return true
                }
                else -> {
                    // Wire types 6 and 7 are not defined and are reported as invalid.
                    ThrowHelper.invalidWireType()
                    return false
                }
            }
        }
    }
}
