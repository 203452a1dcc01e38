// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class RequestBuilder {
    public SearchQuery query;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder build() {
        return this;
    }
}
