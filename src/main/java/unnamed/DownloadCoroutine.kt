/*
 * Runs one download as a suspend function. It reads the row for the id and stops early if the
 * pause flag or a cancellation already applies; otherwise it marks the row running and hands the
 * URL, output file and resume offset to PageDownloader. During the transfer, a file-name refiner
 * and a monitor share the same Ref holders as run, so the file and entity it sees afterwards may
 * differ from the ones it started with. Afterwards it rereads the row and ends it as paused,
 * cancelled, completed or failed. Once the try block is entered, finish runs on every exit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import dev.qki.browser.BrowserApp
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.download.DownloadService
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

internal object DownloadCoroutine {

    suspend fun run(
        downloadId: Long,
        context: Context,
        cancelled: AtomicBoolean,
        resume: Boolean,
        ref: Ref.ObjectRef<*>
    ) {
        val dao = BrowserApp.instance.database.downloadDao()
        // A missing row ends the call with no write, and since this is before the try block,
        // finish is not called either.
        val existing = dao.getById(downloadId) ?: return
        val entityStatus = existing.status
        val entityFileName = existing.fileName
        val running =
            DownloadCoordinator.pausedFlags[downloadId]

        // This is checked before the cancel flag, so a download flagged both paused and cancelled
        // is paused here, not cancelled.
        if (running?.get() == true) {
            val outputFile =
                FileNameUtils.safeFileIn(
                    DownloadCoordinator.getDownloadDir(context),
                    entityFileName
                )
            DownloadCoordinator.pauseDownloadEntity(dao, downloadId, outputFile)
            return
        }

        // The row is written only when the flag alone says cancelled; a row already marked
        // cancelled is left as it is.
        if (cancelled.get() || entityStatus == "cancelled") {
            if (entityStatus != "cancelled") {
                dao.update(
                    existing.copy(
                        localPath = null,
                        status = "cancelled",
                        finishedAt = System.currentTimeMillis()
                    )
                )
            }
            return
        }

        val downloadDir =
            DownloadCoordinator.getDownloadDir(context)
        val fileRef = Ref.ObjectRef<File>()
        val outputFile =
            FileNameUtils.safeFileIn(downloadDir, entityFileName)
        fileRef.element = outputFile
        // If resume is false, or resume is true but no file exists, the offset is 0 and the
        // transfer starts over. Only an existing file's length, passed through ClampUtil.clamp,
        // becomes the offset.
        val resumeFromBytes =
            if (resume && outputFile.exists()) {
                ClampUtil.clamp(fileRef.element.length())
            } else {
                0L
            }

        // This entry is registered with the resume offset as the bytes so far, before the service
        // starts and before the row update.
        DownloadCoordinator.completedIds[downloadId] =
            LiveProgress(
                existing.fileName,
                resumeFromBytes,
                existing.totalBytes
            )
        startDownloadService(context)

        // Marking the row running with a null finishedAt happens before the transfer; the terminal
        // branches below stamp the current time again.
        dao.update(
            existing.copy(
                localPath = fileRef.element.absolutePath,
                status = "running",
                bytesDownloaded = resumeFromBytes,
                finishedAt = null
            )
        )

        val lastSpeed = Ref.LongRef()
        val lastReportTime = Ref.LongRef()
        lastReportTime.element = SystemClock.elapsedRealtime()
        val lastReportBytes = Ref.LongRef()
        // It is seeded with the resume offset rather than 0 and shared with the monitor, together
        // with the report time and speed holders.
        lastReportBytes.element = resumeFromBytes
        // The refiner may swap in updated entity details and a renamed output file while downloading.
        val entityRef = Ref.ObjectRef<DownloadEntity>()
        entityRef.element = existing

        try {
            val downloader = PageDownloader(context)
            val refiner = DownloadFileNameRefiner(
                entityRef,
                existing,
                resumeFromBytes,
                fileRef,
                downloadDir,
                dao,
                downloadId
            )
            val monitor = DownloadMonitor(
                downloadId,
                fileRef,
                lastReportTime,
                lastReportBytes,
                lastSpeed,
                dao
            )

            // The returned file replaces the holder's value because the refiner may have renamed
            // it, so every branch below uses fileRef.element, not outputFile.
            fileRef.element =
                downloader.download(
                    existing.url,
                    fileRef.element,
                    existing.userAgent,
                    existing.referer,
                    cancelled,
                    resumeFromBytes,
                    refiner,
                    monitor
                )

            // The pause flag wins over cancellation here too, matching the order of the checks
            // before the transfer.
            if (DownloadCoordinator.pausedFlags[downloadId]?.get() == true) {
                DownloadCoordinator.pauseDownloadEntity(dao, downloadId, fileRef.element)
            } else if (cancelled.get()) {
                // Deletion failures are swallowed so that the row still gets marked cancelled.
                runCatching {
                    if (fileRef.element.exists()) {
                        fileRef.element.delete()
                    }
                }
                // The row is read again instead of reusing existing, so fields changed during the
                // transfer are kept in the copy.
                val latest = dao.getById(downloadId)
                if (latest != null) {
                    dao.update(
                        latest.copy(
                            localPath = null,
                            status = "cancelled",
                            finishedAt = System.currentTimeMillis()
                        )
                    )
                }
            } else {
                val latest = dao.getById(downloadId)
                if (latest != null) {
                    // A status set elsewhere during the transfer decides the outcome: cancelled
                    // deletes the file, paused leaves row and file untouched, and anything else
                    // completes.
                    if (latest.status == "cancelled") {
                        runCatching {
                            if (fileRef.element.exists()) {
                                fileRef.element.delete()
                            }
                        }
                    } else if (latest.status != "paused") {
                        // The size is read before publishing because the private file may be
                        // deleted right after, and File.length() then returns 0.
                        val finalSize = fileRef.element.length()
                        val finalOutputFile = fileRef.element
                        val name = finalOutputFile.name
                        val mime = entityRef.element.mimeType ?: latest.mimeType

                        val publishedUri =
                            DownloadPublisher.publishToDownloads(context, finalOutputFile, name, mime)
                        // With a published URI, the private copy is deleted, localPath becomes
                        // null and contentUri holds the URI. With null, the file stays, localPath
                        // is its absolute path and contentUri keeps the stored value.
                        if (publishedUri != null) {
                            runCatching { fileRef.element.delete() }
                        }

                        val refined = entityRef.element
                        // totalBytes is set to the final size, so any earlier stored total is
                        // overwritten by what actually landed on disk.
                        dao.update(
                            latest.copy(
                                fileName = fileRef.element.name,
                                mimeType = refined.mimeType ?: latest.mimeType,
                                localPath = if (publishedUri == null) fileRef.element.absolutePath else null,
                                status = "completed",
                                bytesDownloaded = finalSize,
                                totalBytes = finalSize,
                                errorMessage = null,
                                finishedAt = System.currentTimeMillis(),
                                etag = refined.etag,
                                acceptRanges = refined.acceptRanges,
                                contentUri = publishedUri?.toString() ?: latest.contentUri
                            )
                        )
                        DownloadCoordinator.onDownloadCompleted(context, fileRef.element.name)
                    }
                }
            }
        } catch (e: CancelledException) {
            // The exception is swallowed after cleanup, so the row is not marked failed.
            DownloadCoordinator.cleanupDownload(dao, downloadId, fileRef.element)
        } catch (t: CancellationException) {
            // It is rethrown so coroutine cancellation keeps propagating to the caller after
            // cleanup.
            DownloadCoordinator.cleanupDownload(dao, downloadId, fileRef.element)
            throw t
        } catch (e: Exception) {
            Log.e("BrowserDownloadCoord", "download failed id=$downloadId", e)
            // A failure while the pause flag is set counts as a pause, not a failure.
            if (DownloadCoordinator.pausedFlags[downloadId]?.get() == true) {
                DownloadCoordinator.pauseDownloadEntity(dao, downloadId, fileRef.element)
            } else {
                val latest = dao.getById(downloadId)
                // Rows already cancelled or paused are not overwritten with failed.
                if (latest != null &&
                    latest.status != "cancelled" &&
                    latest.status != "paused"
                ) {
                    dao.update(
                        latest.copy(
                            localPath = if (fileRef.element.exists()) fileRef.element.absolutePath else null,
                            status = "failed",
                            errorMessage = e.message?.take(300),
                            finishedAt = System.currentTimeMillis()
                        )
                    )
                    DownloadCoordinator.mainHandler.post(TaskRunnable(context, e, 12))
                }
            }
        } finally {
            // This runs on success, failure and cancellation alike, but not on the early returns
            // above the try block.
            finish(downloadId, ref)
        }
    }

    /**
     * The service start is posted onto DownloadService's main handler instead of being started
     * from the calling coroutine, and the intent is built from the application context rather than
     * the passed one.
     */
    private fun startDownloadService(context: Context) {
        val applicationContext = context.applicationContext
        val intent = Intent(applicationContext, DownloadService::class.java)
        DownloadService.mainHandler.post(ActionRunnable(0, TaskAction(applicationContext, intent, 4)))
    }

    // Releases this job's slot; once no job is left for the id, its per-download state is dropped too.
    private fun finish(
        downloadId: Long,
        ref: Ref.ObjectRef<*>
    ) {
        val jobs = DownloadCoordinator.jobs
        jobs.compute(downloadId, StateUpdater(CancelHandle(ref, 0), 0))
        // The per-id maps are cleared only when compute left no job for the id, so another job
        // still registered under it keeps its state.
        if (jobs[downloadId] == null) {
            DownloadCoordinator.pausedFlags.remove(downloadId)
            DownloadCoordinator.stopFlags.remove(downloadId)
            DownloadCoordinator.speedsById.remove(downloadId)
            DownloadCoordinator.completedIds.remove(downloadId)
        }
        // This is called whether or not the per-id state was cleared.
        DownloadCoordinator.notifyStateChanged()
    }
}
