/*
 * Wraps a MenuAction as a list entry; two entries are equal when they hold the same enum constant,
 * and the hash follows that constant's.
 */
package unnamed;

/** A menu item row of the menu customizer. */
public final class MenuEntry implements ListEntry {
    public final MenuAction action;

    public MenuEntry(MenuAction action) {
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuEntry && ((MenuEntry) other).action == action;
    }

    @Override
    public int hashCode() {
        return action.hashCode();
    }
}
