/*
 * Carries out one choice from a site tile's long-press menu: onAction dismisses the popup, takes
 * the window from its content view and hands over the entry's url, title or the entry itself.
 */
package unnamed

import android.net.Uri
import android.widget.PopupWindow
import dev.qki.browser.MainActivity

/** What the long-press menu of a home site tile (rows of PopupMenuClickListener) does with the site. */
object LinkMenu {
    @JvmStatic
    fun onAction(popup: PopupWindow, entry: SiteEntry, action: ContextMenuAction) {
        popup.dismiss()
        // Throws ClassCastException if the popup was built with a context other than a
        // MainActivity.
        val activity = popup.contentView.context as MainActivity
        when (action) {
            ContextMenuAction.OPEN_BACKGROUND -> activity.openUrlInBackground(entry.url)
            ContextMenuAction.OPEN_NEW_TAB -> activity.newTab(entry.url)
            // Nothing happens when there is no data source.
            ContextMenuAction.SORT -> activity.dataSource?.let { it.editing = true; it.notifyDataSetChanged() }
            ContextMenuAction.EDIT -> activity.startActivity(
                EditHomeSiteIntents.create(activity, SiteEntry2(entry.id, entry.sourceKey, entry.title, entry.url, Uri.parse(entry.url).host))
            )
            ContextMenuAction.DELETE -> activity.removeShortcut(entry)
            ContextMenuAction.COPY_LINK -> activity.copyToClipboard(entry.url)
            ContextMenuAction.SHARE -> activity.sharePage(entry.url, entry.title)
        }
    }
}
