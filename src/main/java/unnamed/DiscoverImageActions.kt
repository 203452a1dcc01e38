/*
 * Gives an image preview screen two actions on one image address: saving it as a favorite and
 * sharing it. Favoriting runs the repository write on the IO dispatcher and reports the result
 * with a toast. Sharing resolves the image to a local file and exposes it through a FileProvider
 * URI. If any sharing step throws, it shares the address as plain text instead.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import dev.qki.browser.R
import dev.qki.browser.ui.discover.DiscoverImagePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverImageActions(
    private val activity: DiscoverImagePreviewActivity,
    private val imageSource: String,
) {

    suspend fun addFavorite() {
        val dataRepo = activity.dataRepo
        val title = activity.getString(R.string.discover_image_favorite_title)
        // The favorite is written inside the block passed to runWithDiskCheck, using the
        // repository's own context.
        CacheHelper.VARIANT_4.runWithDiskCheck(dataRepo.context) {
            dataRepo.addVisitToDefaultFavoritePiling(imageSource, title)
        }
    }

    suspend fun addFavoriteInBackground() {
        try {
            // Only the write is moved to IO. The toasts run after withContext returns to the
            // caller's dispatcher.
            withContext(Dispatchers.IO) { addFavorite() }
            Toast.makeText(activity, R.string.bookmark_added_toast, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // The exception's own message is shown, and the generic failure string is used only
            // when that message is null.
            Toast.makeText(
                activity,
                e.message ?: activity.getString(R.string.discover_image_favorite_failed),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    suspend fun shareImage() {
        try {
            val cachedFile =
                withContext(Dispatchers.IO) { resolveImageFile(activity, imageSource, null) }
            val shareUri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileProvider",
                cachedFile,
            )
            // The extension is lowercased so "PNG" maps to image/png. Anything other than png, gif
            // or webp, including no extension, is sent as image/jpeg.
            val ext = CacheDirUtil.getExtension(cachedFile).lowercase()
            val mimeType = when (ext) {
                "png" -> "image/png"
                "gif" -> "image/gif"
                "webp" -> "image/webp"
                else -> "image/jpeg"
            }

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, shareUri)
                // This flag is what lets the receiving app read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(
                Intent.createChooser(shareIntent, activity.getString(R.string.image_menu_share)),
            )
        } catch (e: Exception) {
            // The image file could not be shared, so share its address as text instead
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, imageSource)
            }
            activity.startActivity(
                Intent.createChooser(shareIntent, activity.getString(R.string.image_menu_share)),
            )
        }
    }
}
