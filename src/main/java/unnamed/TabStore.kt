/*
 * Keeps the window's tabs and the selected index, and each method reads or changes them under one
 * lock. Opening a tab appends and selects it, asking for the current tab creates a home tab when
 * none exist, and closing keeps the selected tab selected when it survives.
 */
package unnamed

/** The open tabs of the browser window and which one is selected. */
class TabStore(@JvmField var searchEngine: SearchEngine) {
    @JvmField val lock = Any()
    @JvmField val tabs: MutableList<BrowserTab> = ArrayList()
    @JvmField var selectedIndex = 0

    /**
     * The new tab becomes the selected one; currentTab and closeTabs call this while already
     * holding the lock, which works because synchronized is reentrant.
     */
    fun addHomeTab(): BrowserTab = synchronized(lock) {
        val tab = BrowserTab(0x61, null, HOME_URL, "", false, false)
        tabs.add(tab)
        selectedIndex = tabs.size - 1
        tab
    }

    /**
     * A copy, so callers can iterate it while other threads change the tabs.
     */
    fun tabList(): List<BrowserTab> = synchronized(lock) { ArrayList(tabs) }

    fun currentTab(): BrowserTab = synchronized(lock) {
        if (tabs.isEmpty()) addHomeTab()
        // Clamping keeps a selectedIndex past the end from throwing.
        tabs[selectedIndex.coerceIn(0, tabs.size - 1)]
    }

    fun getCurrentTab(): BrowserTab = currentTab()

    fun getActiveTab(): BrowserTab = currentTab()

    fun getWebState(): BrowserTab = currentTab()

    fun openTab(url: String): BrowserTab = synchronized(lock) {
        val tab = BrowserTab(0x61, null, url, "", false, false)
        tabs.add(tab)
        selectedIndex = tabs.size - 1
        tab
    }

    /**
     * The closed ids that closeTabs returns are dropped here.
     */
    fun removeTab(id: String) {
        closeTabs(listOf(id))
    }

    /** Closes the tabs with these ids and returns the ids really closed; one home tab always stays. */
    fun closeTabs(ids: Collection<String>): List<String> = synchronized(lock) {
        // Remembered before removal so the same tab stays selected if it survives.
        val current = if (tabs.isEmpty()) null else tabs[selectedIndex.coerceIn(0, tabs.size - 1)]
        val closed = ArrayList<String>()
        val it = tabs.iterator()
        while (it.hasNext()) {
            val tab = it.next()
            if (tab.id in ids) {
                it.remove()
                closed.add(tab.id)
            }
        }
        // Closing every tab leaves one new home tab, selected. With tabs A, B, C and C selected,
        // closing A leaves C selected at index 1; closing C selects min(2, 1) = 1, which is B.
        if (tabs.isEmpty()) addHomeTab()
        else selectedIndex = if (current != null && tabs.contains(current)) tabs.indexOf(current)
        else selectedIndex.coerceAtMost(tabs.size - 1)
        closed
    }

    fun selectTab(index: Int) = synchronized(lock) {
        // Out-of-range indexes are ignored and the selection stays as it was.
        if (index in tabs.indices) selectedIndex = index
    }

    fun findTab(id: String): BrowserTab? = synchronized(lock) { tabs.firstOrNull { it.id == id } }

    companion object {
        const val HOME_URL = "about:home"
    }
}
