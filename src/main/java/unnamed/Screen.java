package unnamed;

/** The music screen's sections, in the order the toolbar titles them: search, favorites, history, downloads. */
public enum Screen {
    SEARCH,
    FAVORITES,
    HISTORY,
    DOWNLOADS
}
