package unnamed;

/** Header row above the hidden menu items. */
public final class HiddenHeader implements ListEntry {
    public static final HiddenHeader INSTANCE = new HiddenHeader();

    private HiddenHeader() {
    }
}
