package unnamed

/** Reads the stored main-menu layout: comma-separated MenuAction names for the visible and the hidden items. */
object MenuLayout {
    /**
     * Unknown names are skipped. With no stored order every item not stored as hidden is visible,
     * in enum order.
     */
    @JvmStatic
    fun parse(order: String?, hidden: String?): VisibilityLayout {
        val hiddenItems = names(hidden)
        val visibleItems = if (order == null) {
            MenuAction.values().filter { it !in hiddenItems }
        } else {
            names(order).filter { it !in hiddenItems }
        }
        return VisibilityLayout(ArrayList(visibleItems), ArrayList(hiddenItems))
    }

    private fun names(csv: String?): List<MenuAction> =
        csv.orEmpty().split(',').mapNotNull { name -> MenuAction.values().firstOrNull { it.name == name.trim() } }.distinct()
}
