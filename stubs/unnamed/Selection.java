// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class Selection {
    public final ApiClient client;
    public final boolean selected;

    public Selection(ApiClient client, boolean selected) {
        this.client = client;
        this.selected = selected;
    }
}
