package unnamed

import android.content.Context

/** The stored home shortcuts as the more-sites screen reads them. */
object ShortcutStore {
    fun loadShortcuts(context: Context): List<HomeShortcut> = ShortcutManager2.loadShortcuts(context).orEmpty()

    /** Whether [shortcut] is the home copy of the catalog site with this id, else this URL. */
    fun matches(shortcut: HomeShortcut, url: String?, id: Long?, title: String?): Boolean =
        (id != null && shortcut.serverId == id) ||
            (url != null && ShortcutManager2.shortcutKey(shortcut.url) == ShortcutManager2.shortcutKey(url))
}
