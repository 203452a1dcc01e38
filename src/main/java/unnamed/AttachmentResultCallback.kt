/*
 * Receives activity results for the AI chat screen and routes them by the kind fixed at
 * construction. For a picked image, it reads the content URI off the main thread and keeps a copy
 * under the cache directory together with a Base64 form. It then, back on the lifecycle scope,
 * stores that as the activity's pending image and refreshes the preview and controls. For a
 * history pick, it turns the result into a conversation id and hands it to the activity's chat
 * store.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import dev.qki.browser.ui.ai.ChatGptActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Results the AI chat screen waits for, by kind: 0 an image picked to attach, 1 a camera capture,
 * 2 the history screen's chosen conversation (extra `conversation_id`).
 */
class AttachmentResultCallback<O>(private val activity: ChatGptActivity, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                val uri = result as Uri? ?: return
                activity.lifecycleScope.launch {
                    // runCatching turns any read or write failure into null, so the toast below
                    // covers both an unreadable URI and a failed cache write.
                    val image = withContext(Dispatchers.IO) { runCatching { load(uri) }.getOrNull() }
                    if (image == null) {
                        Toast.makeText(activity, R.string.chatgpt_image_pick_failed, Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    activity.pendingImage = image
                    activity.refreshPendingImage()
                    activity.refreshControls()
                }
            }
            2 -> {
                val activityResult = result as ActivityResult
                // A cancelled pick, or an OK result with no data or no extra, comes out as id 0.
                val id = if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.getLongExtra("conversation_id", 0L) ?: 0L
                } else 0L
                activity.chatStore.onPicked(id)
            }
        }
    }

    /** Copies the picked image into the cache dir; null when it can't be read. */
    private fun load(uri: Uri): PendingImage? {
        // A provider that gives no stream, or an empty file, yields null rather than an empty
        // attachment.
        val bytes = activity.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        if (bytes.isEmpty()) return null
        val dir = File(activity.cacheDir, "chatgpt_images").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString() + ".img")
        file.writeBytes(bytes)
        return PendingImage(file.absolutePath, Base64.encodeToString(bytes, Base64.NO_WRAP))
    }
}
