package unnamed;

/** Header row above the visible menu items. */
public final class VisibleHeader implements ListEntry {
    public static final VisibleHeader INSTANCE = new VisibleHeader();

    private VisibleHeader() {
    }
}
