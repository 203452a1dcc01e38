// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class SearchQuery {
    public final String text;
    public final boolean exact;

    public SearchQuery(String text, boolean exact) {
        this.text = text;
        this.exact = exact;
    }
}
