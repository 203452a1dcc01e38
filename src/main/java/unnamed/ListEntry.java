package unnamed;

/** A row of the menu customizer's flattened list: a section header or a menu item. */
public interface ListEntry {
}
