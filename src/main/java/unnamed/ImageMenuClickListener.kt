/*
 * A long-press menu entry: it closes the popup first, then kind selects the action.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.ui.discover.DiscoverImagePreviewActivity
import kotlinx.coroutines.launch

/** One entry of the image viewer's long-press menu: 0 save, 1 favorite, 2 share. */
class ImageMenuClickListener(
    private val activity: DiscoverImagePreviewActivity,
    private val url: String,
    private val popup: PopupWindow,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        when (kind) {
            // Passes a fixed referer and marks the download as user-initiated.
            0 -> DownloadCoordinator.startDownload(activity, url, referer = "https://mp.weixin.qq.com/", userInitiated = true)
            // Favorite and share run in the activity's lifecycleScope, so they are cancelled if
            // the activity is destroyed; any kind other than 0 or 1 shares.
            1 -> activity.lifecycleScope.launch { DiscoverImageActions(activity, url).addFavoriteInBackground() }
            else -> activity.lifecycleScope.launch { DiscoverImageActions(activity, url).shareImage() }
        }
    }
}
