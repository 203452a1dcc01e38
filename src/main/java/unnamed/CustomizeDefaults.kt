package unnamed

/** The main menu's layout when nothing is stored: every item visible in enum order, none hidden. */
object CustomizeDefaults {
    val visible: List<MenuAction> = MenuLayout.parse(null, null).visibleItems.filterIsInstance<MenuAction>()
    val hidden: List<MenuAction> = MenuLayout.parse(null, null).hiddenItems.filterIsInstance<MenuAction>()
}
