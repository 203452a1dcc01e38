package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.io.File
import java.util.UUID

/** Copies a picked image into the app's cache so a chat can show and upload it. */
object ShareHelper {
    /** The local copy and its base64 data; null when the image can't be read. */
    @JvmStatic
    fun saveToShare(context: Context, uri: Uri): PendingImage? {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        if (bytes.isEmpty()) return null
        val dir = File(context.cacheDir, "chat_images").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString() + ".img")
        file.writeBytes(bytes)
        return PendingImage(file.absolutePath, Base64.encodeToString(bytes, Base64.NO_WRAP))
    }
}
