package unnamed

import android.content.Context
import dev.qki.browser.BrowserApp
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.ui.ai.ChatGptActivity
import java.io.File

// Renames the stored file of a finished download to a free name in the download dir
suspend fun syncDownloadFile(context: Context, downloadId: Long, fileName: String) {
    // The let ignores its receiver; the DAO always comes from BrowserApp.instance.database.
    val dao = BrowserApp.instance.let { BrowserApp.instance.database.downloadDao() }
    val entity = dao.getById(downloadId) ?: return
    val previousPath = entity.localPath
    // Only finished or failed entries are touched, so a file still being written is never moved.
    if (entity.status == "running" || entity.status == "queued") return

    val dir = DownloadCoordinator.getDownloadDir(context)
    // The target name is picked before checking the old file, so the entry's fileName becomes this
    // free name even when no rename happens.
    var file = FileNameUtils.safeFileIn(dir, FileNameUtils.nextAvailableName(dir, fileName))

    val oldFile = previousPath?.let { File(it) }
    val finalPath = if (oldFile != null) {
        val exists = oldFile.exists()
        // Files outside the download dir are never moved; the entry keeps its old path.
        if (exists && DownloadCoordinator.isInsideDownloadDir(context, oldFile)) {
            if (oldFile != file) {
                // If renameTo fails, localPath stays at the old file while fileName already holds
                // the new name.
                if (oldFile.renameTo(file)) {
                    file.absolutePath
                } else {
                    previousPath
                }
            } else {
                previousPath
            }
        } else {
            previousPath
        }
    } else {
        previousPath
    }

    // With no previous path, localPath stays null and only fileName changes.
    dao.update(entity.copy(fileName = file.name, localPath = finalPath))
}

// Points a still running download at the given file and takes over the metadata of the source entry
suspend fun updateRunningDownload(dao: DownloadDao, downloadId: Long, file: File, source: DownloadEntity) {
    val entity = dao.getById(downloadId) ?: return
    // Only running entries are updated; queued or finished ones are left as they are.
    if (entity.status != "running") return
    dao.update(
        entity.copy(
            fileName = file.name,
            mimeType = source.mimeType,
            localPath = file.absolutePath,
            totalBytes = source.totalBytes,
            referer = source.referer
        )
    )
}

suspend fun saveChatHistory(
    activity: ChatGptActivity,
    conversationId: Long,
    messages: ArrayList<ChatMessage>,
    title: String
) = activity.chatStore.save(conversationId, messages, title)
