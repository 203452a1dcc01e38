/*
 * Finds, copies, downloads and prunes audio files for a Conversation, under the downloads and
 * play_cache directories of the storage root. resolvePlayableFile drives the flow: it checks
 * findCachedFile, then the repository's download record, then a stream or play_cache file, and
 * only then fetches over HTTP through downloadAudio. Every successful path records the file with
 * repo.saveDownload, and the copy and HTTP paths also run deleteLegacyDownloads and
 * trimDownloadQuota. File names come from dedupKey passed through toSafeFileName, and in-progress
 * writes go to a sibling .part file, which the quota trim skips.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import unnamed.SongUtils.dedupKey
import unnamed.SongUtils.uniqueKey

/**
 * 音频下载与播放缓存：文件名取自 dedupKey，
 * 存放于当前存储位置下的 downloads / play_cache 目录
 */
object MusicAudioCache {
    /**
     * Built lazily, so no client exists until the first download, and that one instance is reused
     * for every later call.
     */
    private val client by lazy { MusicHttpClients.build(30_000) }
    internal fun getDownloadsDir(context: Context): File =
        MusicStorage.rootDir(context, MusicStorage.currentLocation(context)).resolve("downloads").apply { mkdirs() }

    /**
     * Only the current location's directory is created; the other two may not exist, which is why
     * callers use listFiles()?. distinctBy drops the duplicate when the current location is
     * INTERNAL or EXTERNAL.
     */
    internal fun listCacheDirs(context: Context): List<File> =
        listOf(
            getDownloadsDir(context),
            MusicStorage.rootDir(context, StorageLocation.INTERNAL).resolve("downloads"),
            MusicStorage.rootDir(context, StorageLocation.EXTERNAL).resolve("downloads"),
        ).distinctBy { it.absolutePath }

    /** 删除同一曲目遗留的旧下载文件（保留 keep） */
    fun deleteLegacyDownloads(
        context: Context,
        yt: Conversation,
        keep: File,
    ) {
        // Two naming schemes are removed: the exact uniqueKey name, and any dedupKey-prefixed
        // variant. For a key "abc", "abc_2.audio" is dropped, while "abc.audio" matches neither
        // rule and stays.
        val legacyName = dedupKey(yt).toSafeFileName()
        val uniqueName = uniqueKey(yt).toSafeFileName() + ".audio"
        for (dir in listCacheDirs(context)) {
            // listFiles() returns null for a missing directory, so that directory is skipped
            // rather than failing.
            dir.listFiles()?.forEach { f ->
                if (!f.isFile || f.absolutePath == keep.absolutePath) return@forEach
                val drop =
                    f.name == uniqueName ||
                        (f.name.endsWith(".audio") && f.name.startsWith("${legacyName}_"))
                if (drop) {
                    Log.i("MusicAudioCache", "remove legacy download ${f.name}")
                    f.delete()
                }
            }
        }
    }

    /** 播放缓存目录 play_cache */
    internal fun getPlayCacheDir(context: Context): File =
        MusicStorage.rootDir(context, MusicStorage.currentLocation(context)).resolve("play_cache").apply { mkdirs() }

    /** 返回 play_cache 中已缓存的文件（命中返回 File，未命中 null） */
    fun getCachedPlayFile(
        context: Context,
        yt: Conversation,
    ): File? {
        // Uses the same name as the stable download file, so a play_cache hit can be copied into
        // downloads under an identical name.
        val key = dedupKey(yt)
        val file = File(getPlayCacheDir(context), "${key.toSafeFileName()}.audio")
        // A zero-length file counts as a miss, so an empty or truncated write is not played.
        return if (file.isFile && file.length() > 0L) file else null
    }

    fun trimPlayCache(
        context: Context,
        keepFile: File?,
    ) {
        // Shares the preferences file with trimDownloadQuota, but reads its own key and default.
        val prefs = context.applicationContext.getSharedPreferences("music_storage_prefs", Context.MODE_PRIVATE)
        val limitMb = prefs.getInt("play_cache_limit_mb", 200).toLong()
        // A limit below 1 MB is raised to 1 MB. The default of 200 gives 200 × 1024 × 1024 =
        // 209,715,200 bytes.
        val maxBytes = (if (limitMb < 1) 1L else limitMb) * 1024L * 1024L
        val dir = getPlayCacheDir(context)
        if (maxBytes <= 0L) return
        var total = MusicStorage.dirSize(dir)

        if (total <= maxBytes) return

        val keep = keepFile?.absolutePath
        // Sorted oldest first by modification time, so the least recently written files are
        // evicted first.
        val files = dir.listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: emptyList()
        for (file in files) {
            if (total <= maxBytes) break
            // The file currently being played is never evicted, even if the cache stays over its
            // limit.
            if (keep != null && file.absolutePath == keep) continue
            val size = file.length()
            // The size is read before deleting, and the total drops only if the delete succeeds,
            // so a failed delete does not end the loop early.
            if (file.delete()) total -= size
        }
    }

    fun findCachedFile(
        context: Context,
        yt: Conversation,
        preferredPath: String?,
    ): File? {
        // An explicit path wins whenever it points to a non-empty file, even one outside the cache
        // directories.
        if (preferredPath != null) {
            val preferred = File(preferredPath)
            if (preferred.isFile && preferred.length() > 0L) return preferred
        }
        val legacyKey = dedupKey(yt).toSafeFileName()
        // The exact name is checked in every directory before any prefix match, so "abc.audio"
        // beats a newer "abc_1.audio".
        for (dir in listCacheDirs(context)) {
            val legacy = File(dir, "$legacyKey.audio")
            if (legacy.isFile && legacy.length() > 0L) return legacy
        }
        for (dir in listCacheDirs(context)) {
            val matches =
                dir.listFiles()
                    ?.filter { f ->
                        val isLegacy = f.name == "$legacyKey.audio" || f.name.startsWith("${legacyKey}_")
                        f.isFile && f.length() > 0L && f.name.endsWith(".audio") && isLegacy
                    }.orEmpty()
            // Among prefix matches in one directory, the newest is returned; later directories are
            // searched only when this one has none.
            matches.maxByOrNull { it.lastModified() }?.let { return it }
        }
        return null
    }

    suspend fun trimDownloadQuota(
        context: Context,
        repo: MusicRepository,
        keepKey: String?,
    ) {
        val prefs =
            context.applicationContext
                .getSharedPreferences("music_storage_prefs", Context.MODE_PRIVATE)
        val limitMb = prefs.getInt("download_limit_mb", 1024) // 0 = 无限制
        // Zero or a negative limit disables trimming entirely.
        if (limitMb <= 0) return
        val maxBytes = limitMb.toLong() * 1024L * 1024L
        val dir = getDownloadsDir(context)
        var total = MusicStorage.dirSize(dir)
        if (total <= maxBytes) return
        // keepKey arrives unsanitized and is cleaned here, so it matches file names written by
        // toSafeFileName.
        val keepName = keepKey?.toSafeFileName()
        val files =
            dir
                .listFiles()
                ?.filter { it.isFile && it.extension != "part" }
                ?.sortedBy { it.lastModified() }
                .orEmpty()
        for (file in files) {
            if (total <= maxBytes) break
            val stem = file.name.substringBeforeLast(".")
            // The stem is the name before the last dot, so "abc.audio" and "abc_1.audio" are both
            // kept when keepKey is "abc".
            if (keepName != null && (stem == keepName || stem.startsWith("${keepName}_"))) continue
            val size = file.length()
            if (file.delete()) {
                total -= size
                // The repository entry is removed only after the file is actually gone, so records
                // never point at a deleted file.
                repo.removeDownloadsForPath(file.absolutePath)
                Log.i("MusicAudioCache", "quota trim ${file.name}")
            }
        }
    }

    /**
     * 返回可离线播放的文件：依次尝试已有下载、下载记录、[streamCached] 与 play_cache，
     * 最后通过接口下载全曲，并记入下载列表。
     */
    suspend fun resolvePlayableFile(
        context: Context,
        repo: MusicRepository,
        yt: Conversation,
        streamCached: File?,
    ): File? {
        val existing = findCachedFile(context, yt, null)
        if (existing != null) {
            // A file that fails the duration check is deleted along with its record. The search
            // then continues instead of returning.
            if (!MusicAudioDurations.isFileDurationValid(yt, existing)) {
                Log.w("MusicAudioCache", "purge ad-like existing download ${existing.name}")
                existing.delete()
                // Record cleanup is best effort; a failure here does not stop the remaining
                // fallbacks.
                runCatching {
                    repo.findDownload(yt)?.let { dl ->
                        repo.deleteDownloadFile(dl.trackKey)
                    }
                }
            } else {
                // Re-saving refreshes the record with the current path and size, even when the
                // file was found by name alone.
                repo.saveDownload(yt, existing.absolutePath, existing.length())
                return existing
            }
        }
        val record = repo.findDownload(yt)
        val fromDownloadRecord = record?.localPath?.let { File(it) }
        if (fromDownloadRecord?.isFile == true && fromDownloadRecord.length() > 0L) {
            if (!MusicAudioDurations.isFileDurationValid(yt, fromDownloadRecord)) {
                Log.w("MusicAudioCache", "purge ad-like recorded download ${fromDownloadRecord.name}")
                fromDownloadRecord.delete()
                record?.let { dl ->
                    runCatching { repo.deleteDownloadFile(dl.trackKey) }
                }
            } else {
                repo.saveDownload(yt, fromDownloadRecord.absolutePath, fromDownloadRecord.length())
                return fromDownloadRecord
            }
        }
        // streamCached is tried first; the play_cache lookup runs only if it is absent, empty or
        // fails the duration check.
        val cached =
            streamCached?.takeIf {
                it.isFile &&
                    it.length() > 0L &&
                    MusicAudioDurations.isFileDurationValid(yt, it)
            } ?: getCachedPlayFile(context, yt)?.takeIf { MusicAudioDurations.isFileDurationValid(yt, it) }
        if (cached != null) {
            val stableFile = getDownloadsDir(context).resolve("${dedupKey(yt).toSafeFileName()}.audio")
            stableFile.parentFile?.mkdirs()
            // Copying is skipped when the cached file already sits at the stable path.
            if (cached.absolutePath != stableFile.absolutePath) {
                // Copying through a .part file means a failed copy never leaves a partial file
                // under the stable name.
                val tmp = File(stableFile.parentFile, "${stableFile.name}.part")
                cached.copyTo(tmp, overwrite = true)
                if (stableFile.exists()) stableFile.delete()
                // If the rename fails, the data is copied instead and the temp file removed.
                if (!tmp.renameTo(stableFile)) {
                    tmp.copyTo(stableFile)
                    tmp.delete()
                }
                Log.i("MusicAudioCache", "copied play cache ${cached.length()} bytes -> ${stableFile.name}")
            }
            MusicAudioDurations.validateFile(yt, stableFile)
            repo.saveDownload(yt, stableFile.absolutePath, stableFile.length())
            deleteLegacyDownloads(context, yt, stableFile)
            trimDownloadQuota(context, repo, dedupKey(yt))
            return stableFile
        }

        // Throws if the engine registry was never set up; sources are loaded lazily on first use.
        val registry = CacheSingleton.manager ?: error("MusicEngine.init not called")
        if (registry.sources.isEmpty()) registry.loadSources()
        val url = CacheSingleton.store.resolvePlayUrl(yt) ?: error("resolve failed")
        val outFile = getDownloadsDir(context).resolve("${dedupKey(yt).toSafeFileName()}.audio")
        // The first URL comes from resolvePlayUrl. Only an HTTP error triggers a second attempt
        // with resolveAudioUrl; any other failure is rethrown as is.
        when (val dl = downloadAudio(context, url, outFile)) {
            is CacheFileResult -> {
                MusicAudioDurations.validateFile(yt, dl.file)
                repo.saveDownload(yt, dl.file.absolutePath, dl.file.length())
                deleteLegacyDownloads(context, yt, dl.file)
                trimDownloadQuota(context, repo, dedupKey(yt))
                return dl.file
            }
            is HttpError -> {
                val fb =
                    CacheSingleton.store.resolveAudioUrl(yt, false)
                        ?: error("audio http ${dl.code}")
                when (val dl2 = downloadAudio(context, fb, outFile)) {
                    is CacheFileResult -> {
                        MusicAudioDurations.validateFile(yt, dl2.file)
                        repo.saveDownload(yt, dl2.file.absolutePath, dl2.file.length())
                        deleteLegacyDownloads(context, yt, dl2.file)
                        trimDownloadQuota(context, repo, dedupKey(yt))
                        return dl2.file
                    }
                    is HttpError -> error("audio http ${dl2.code}")
                    is ErrorResult -> throw dl2.error
                }
            }
            is ErrorResult -> throw dl.error
        }
    }

    private fun downloadAudio(
        context: Context,
        url: String,
        target: File,
    ): ErrorBase {
        val playBase = MusicPlayUrls.normalize(url)
        val reqHeaders = MusicPlayUrls.headersFor(playBase)
        val builder =
            okhttp3.Request.Builder().apply {
                url(playBase)
                method("GET", null)
                header(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 12; Pixel 6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
                )
                reqHeaders.forEach { (k, v) -> header(k, v) }
            }
        return try {
            val req = builder.build()
            client.newCall(req).execute().use { resp ->
                val code = resp.code
                // Non-2xx responses and missing bodies are reported as HttpError, which lets the
                // caller try the fallback URL.
                if (!resp.isSuccessful) return HttpError(code)
                val body = resp.body ?: return HttpError(code)
                val maxBytes = 80L * 1024 * 1024 // 80MB
                target.parentFile?.mkdirs()
                val tmp = File(target.parentFile, "${target.name}.part")
                var written = 0L
                FileOutputStream(tmp).use { out ->
                    body.byteStream().use { input ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n <= 0) break
                            written += n
                            // The check runs before writing, so a response over 80 × 1024 × 1024 =
                            // 83,886,080 bytes aborts without writing the chunk that crossed the
                            // limit.
                            if (written > maxBytes) {
                                throw IllegalStateException("audio too large")
                            }
                            out.write(buf, 0, n)
                        }
                    }
                }
                // Any previous target is removed first so the rename can take its place.
                if (target.exists()) target.delete()
                if (!tmp.renameTo(target)) {
                    tmp.copyTo(target)
                    tmp.delete()
                }
                Log.i("MusicAudioCache", "saved ${target.length()} bytes -> ${target.name}")
                CacheFileResult(target)
            }
        } catch (t: Throwable) {
            // Any failure, including the size limit, removes the partial .part file and is
            // returned as ErrorResult instead of being thrown.
            File(target.parentFile, "${target.name}.part").delete()
            ErrorResult(t)
        }
    }

    /** 安全文件名：[a-zA-Z0-9._-] 以外的字符替换为 _，最长 120 个字符 */
    internal fun String.toSafeFileName(): String {
        // For example, "a b/c" becomes "a_b_c". Each disallowed character turns into a single "_",
        // so distinct keys can end up with the same name.
        val s =
            java.util.regex.Pattern
                .compile("[^a-zA-Z0-9._-]")
                .matcher(this)
                .replaceAll("_")
        // The cut to 120 characters happens after replacement, so two long keys that share their
        // first 120 characters map to the same file.
        return s.take(120)
    }
}
