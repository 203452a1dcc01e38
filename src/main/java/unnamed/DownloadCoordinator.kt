/*
 * Turns a download request into a queued database row and a worker coroutine that pause, resume
 * and cancel can steer. startDownload filters the request, picks a free name in the app's private
 * downloads folder, inserts the row on the IO dispatcher and hands the new id to resumeDownload.
 * The stopFlags entry is the AtomicBoolean the worker gets, and pausedFlags decides in
 * cleanupDownload whether a stopped download stays paused or is deleted as cancelled.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.download.DownloadService
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Validates download requests and keeps track of the jobs and the stop and pause flags
 * of the downloads.
 */
object DownloadCoordinator {

    private const val TAG = "BrowserDownloadCoord"

    /**
     * Volatile so a request on any thread sees the latest registered host; while it is set,
     * confirmations and queued notices go to it instead of toasts.
     */
    @Volatile
    @JvmField var activityHolder: ActivityHolder? = null
    val startTime = System.currentTimeMillis()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Per-id stop signal; the instance stored here is the one given to the worker, so later calls
     * set it in place instead of replacing it.
     */
    val stopFlags = ConcurrentHashMap<Long, AtomicBoolean>()
    /**
     * True means the next stop should keep the download as paused; cancelDownload resets it to
     * false so cleanup deletes the partial file.
     */
    val pausedFlags = ConcurrentHashMap<Long, AtomicBoolean>()
    val jobs = ConcurrentHashMap<Long, Job>()
    val lastEnqueueTimes = ConcurrentHashMap<String, Long>()
    @JvmField val speedsById = ConcurrentHashMap<Long, Long>()
    val completedIds = ConcurrentHashMap<Long, LiveProgress>()
    @JvmField val requestCounter = AtomicLong(0)

    /**
     * The pause flag is set before cancelling so the stop keeps the file; here only a row still
     * queued is marked paused.
     */
    fun pauseDownload(id: Long) {
        pausedFlags.getOrPut(id) { AtomicBoolean(true) }.set(true)
        stopFlags.getOrPut(id) { AtomicBoolean(true) }.set(true)
        jobs[id]?.cancel()
        BrowserApp.instance.appScope.launch(Dispatchers.IO) {
            val dao = BrowserApp.instance.database.downloadDao()
            val entity = dao.getById(id) ?: return@launch
            if (entity.status == "queued") {
                dao.update(entity.copy(status = "paused", finishedAt = System.currentTimeMillis()))
            }
        }
    }

    /**
     * Marks the row queued, with finishedAt set to now, before starting it; a missing row starts
     * nothing.
     */
    fun enqueueResume(context: Context, id: Long, forceInProc: Boolean) {
        BrowserApp.instance.appScope.launch(Dispatchers.IO) {
            val dao = BrowserApp.instance.database.downloadDao()
            val entity = dao.getById(id) ?: return@launch
            dao.update(entity.copy(status = "queued", finishedAt = System.currentTimeMillis()))
            resumeDownload(context, id, forceInProc)
        }
    }

    fun resumeDownload(
        context: Context,
        id: Long,
        forceInProc: Boolean
    ) {
        jobs[id]?.cancel()
        // An existing stop flag is reused with its current value; only a new entry starts at
        // false.
        val stopFlag = stopFlags.getOrPut(id) { AtomicBoolean(false) }
        pausedFlags.putIfAbsent(id, AtomicBoolean(false))
        lateinit var job: Job
        // Started lazily so the job is in jobs before it runs, else a worker ending at once could
        // remove before the put; remove(id, job) spares a newer job stored for the same id.
        job = BrowserApp.instance.appScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            try {
                DownloadWorker(context, id, stopFlag, forceInProc).run()
            } finally {
                jobs.remove(id, job)
            }
        }
        jobs[id] = job
        job.start()
    }

    /**
     * Clearing the pause flag makes cleanupDownload delete the partial file and mark the row
     * cancelled instead of keeping it paused; flags are only changed if they already exist.
     */
    @JvmStatic fun cancelDownload(context: Context, id: Long) {
        pausedFlags[id]?.set(false)
        stopFlags[id]?.set(true)
        jobs[id]?.cancel()
        BrowserApp.instance.appScope.launch(Dispatchers.IO) {
            val dao = BrowserApp.instance.database.downloadDao()
            // The entry leaves the list (both callers clear rows); a stopped worker still removes
            // its partial file in cleanupDownload.
            dao.delete(id)
        }
    }

    fun startDownloadService() {
        val appContext = BrowserApp.instance.applicationContext
        val starter = Runnable {
            appContext.startService(Intent(appContext, DownloadService::class.java))
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            starter.run()
            return
        }
        DownloadService.handler.post(starter)
    }

    /**
     * The local file is deleted only if its canonical path lies inside the downloads folder; the
     * content URI is deleted separately, and failures of either are ignored.
     */
    fun deleteDownloadFiles(entity: DownloadEntity) {
        entity.localPath?.let { path ->
            val file = File(path)
            if (isInsideDownloadDir(BrowserApp.instance, file)) {
                runCatching { file.delete() }
            }
        }
        entity.contentUri?.takeIf { it.isNotBlank() }?.let { uriValue ->
            runCatching {
                val uri = Uri.parse(uriValue)
                BrowserApp.instance.contentResolver.delete(uri, null, null)
            }
        }
    }

    @JvmStatic fun startDownload(
        context: Context,
        url: String,
        contentDisposition: String? = null,
        mimeType: String? = null,
        userAgent: String? = null,
        referer: String? = null,
        userInitiated: Boolean,
        suggestExplicitChoice: Boolean = false,
        suggestedName: String? = null,
        contentLength: Long = -1L,
        skipPlausibilityCheck: Boolean = false
    ) {
        val appContext = context.applicationContext
        val target = url.trim()
        // Trimmed, any letter case: a leading space or an upper-case HTTPS scheme passes; an ftp
        // scheme or a blank URL gets the invalid URL toast.
        if (target.isEmpty() || !(target.startsWith("http://", ignoreCase = true) || target.startsWith("https://", ignoreCase = true))) {
            showToastRes(appContext, R.string.download_invalid_url, false)
            return
        }

        if (!skipPlausibilityCheck && !DownloadHeuristics.isPlausible(target, contentDisposition, mimeType)) {
            Log.i(TAG, "ignore implausible download: $target mime=$mimeType")
            return
        }

        // Requests not marked userInitiated need a recorded gesture under 8 s old: gesture at
        // 10,000 ms, request at 19,000 ms gives 9,000 > 8,000, so it is dropped; 0 means none
        // recorded.
        if (!userInitiated) {
            val gestureTime = GestureTracker.lastGestureTime
            if (gestureTime == 0L || (SystemClock.elapsedRealtime() - gestureTime) > 8_000L) {
                Log.i(TAG, "ignore download without user gesture: $target")
                return
            }
        }

        val trimmedName = suggestedName?.trim()?.takeIf { it.isNotEmpty() }
        val fileName = if (trimmedName != null) {
            FileNameUtils.sanitizeFileName(trimmedName)
        } else {
            FileNameUtils.resolveDownloadName(target, contentDisposition, mimeType)
        }

        // With a host registered, the choice goes to it and nothing is queued here; without one
        // the request falls through to a direct enqueue.
        if (suggestExplicitChoice) {
            val host = activityHolder
            if (host != null) {
                requestCounter.incrementAndGet()
                mainHandler.post {
                    host.confirmDownload(target, fileName, contentDisposition, mimeType, userAgent, referer, contentLength)
                }
                return
            }
        }

        val now = SystemClock.elapsedRealtime()
        // put stores the new time even for a skipped repeat, so requests at 0, 2,000 and 4,000 ms
        // are all treated as one: the last is checked against 2,000, not 0.
        val last = lastEnqueueTimes.put(target, now)
        if (last != null && now - last < 3_000L) {
            Log.d(TAG, "skip duplicate enqueue within 3000ms: $target")
            notifyDownloadQueued(appContext, fileName, alreadyQueued = true)
            return
        }

        val dir = getDownloadDir(appContext)
        val name = FileNameUtils.safeFileIn(dir, FileNameUtils.nextAvailableName(dir, FileNames.fitName(dir, fileName))).name
        val createdAt = System.currentTimeMillis()
        notifyDownloadQueued(appContext, name, alreadyQueued = false)
        BrowserApp.instance.appScope.launch(Dispatchers.IO) {
            val dao = BrowserApp.instance.database.downloadDao()
            val id = dao.insert(
                DownloadEntity(
                    url = target,
                    fileName = name,
                    mimeType = mimeType,
                    referer = referer,
                    userAgent = userAgent,
                    status = "queued",
                    createdAt = createdAt
                )
            )
            resumeDownload(appContext, id, false)
        }
    }

    fun notifyDownloadQueued(context: Context, fileName: String, alreadyQueued: Boolean) {
        requestCounter.incrementAndGet()
        val host = activityHolder
        if (host != null) {
            mainHandler.post {
                host.onDownloadQueued(fileName, alreadyQueued)
            }
            return
        }
        showToastRes(
            context,
            if (alreadyQueued) R.string.download_already_queued else R.string.download_started,
            true
        )
    }

    fun onDownloadCompleted(context: Context, fileName: String) {
        mainHandler.post(TaskRunnable(context, fileName, 11))
    }

    /** The service re-reads the jobs (and stops when none is left); the list polls the table. */
    fun notifyStateChanged() {
        startDownloadService()
    }

    fun postToast(context: Context, message: String) {
        mainHandler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Toast.makeText needs a Looper thread, so calls from other threads are posted to the main
     * handler.
     */
    fun showToastRes(context: Context, resId: Int, longToast: Boolean) {
        val duration = if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, resId, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context, resId, duration).show() }
        }
    }

    fun getDownloadDir(context: Context): File {
        val dir = File(context.filesDir, "downloads")
        dir.mkdirs()
        return dir
    }

    fun isInsideDownloadDir(context: Context, file: File): Boolean {
        return runCatching {
            val dir = getDownloadDir(context).canonicalFile
            // Canonical paths resolve ".." and symbolic links, and the added separator keeps the
            // folder itself and a sibling such as downloads2 from matching; any I/O error yields
            // false.
            file.canonicalFile.path.startsWith(dir.path + File.separator)
        }.getOrDefault(false)
    }

    /** Called once a download stopped: keeps it as paused, or deletes the partial file and marks it cancelled. */
    suspend fun cleanupDownload(dao: DownloadDao, id: Long, file: File) {
        val paused = pausedFlags[id]
        if (paused != null && paused.get()) {
            pauseDownloadEntity(dao, id, file)
            return
        }
        // Not paused: the partial file goes first, then only a running or queued row becomes
        // cancelled; a row already deleted by cancelDownload just ends here after the file is
        // gone.
        runCatching { if (file.exists()) file.delete() }
        val entity = dao.getById(id) ?: return
        if (entity.status == "running" || entity.status == "queued") {
            dao.update(entity.copy(localPath = null, status = "cancelled", finishedAt = System.currentTimeMillis()))
        }
    }

    suspend fun pauseDownloadEntity(dao: DownloadDao, id: Long, file: File) {
        val entity = dao.getById(id) ?: return
        if (entity.status == "cancelled" || entity.status == "completed") return
        val exists = file.exists()
        // With the file present the row keeps its path and takes the file length as bytes
        // downloaded; without it the path is cleared and the earlier count stays.
        dao.update(
            entity.copy(
                localPath = if (exists) file.absolutePath else null,
                status = "paused",
                bytesDownloaded = if (exists) file.length() else entity.bytesDownloaded,
                finishedAt = System.currentTimeMillis()
            )
        )
    }
}
