package unnamed;

/** Receives the clicks on the site tiles and on the add tile of the home page. */
public interface MainMenuActionHandler {
    void openShortcut(SiteEntry entry);

    void addShortcut();
}
