/*
 * Any non-zero mode switches to the IO dispatcher and runs a mode-0 copy of itself, which hands a
 * RepositoryTask for the bookmark URL to VARIANT_4.runWithDiskCheck; when that returns, back on
 * the caller's dispatcher, it shows the deleted toast and reloads the bookmarks.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.BookmarksActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkDeleter(val activity: BookmarksActivity, val bookmarkUrl: String, val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            val repo = activity.dataRepo
            CacheHelper.VARIANT_4.runWithDiskCheck(repo.context, RepositoryTask(repo, bookmarkUrl, null, 1))
        } else {
            withContext(Dispatchers.IO, BookmarkDeleter(activity, bookmarkUrl, 0))
            Toast.makeText(activity, R.string.bookmark_deleted_toast, 0).show()
            activity.reloadBookmarks()
        }
    }
}
