/*
 * Lists the seven actions a context menu offers, from opening in a background or new tab to
 * sharing.
 */
package unnamed;

public enum ContextMenuAction {
    OPEN_BACKGROUND,
    OPEN_NEW_TAB,
    SORT,
    EDIT,
    DELETE,
    COPY_LINK,
    SHARE
}
