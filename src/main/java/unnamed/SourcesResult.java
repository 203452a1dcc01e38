package unnamed;

/** The book sources (a JSON array string) and the web origins (a JSON array string, or null) of a sources config. */
public final class SourcesResult {
    public final String bookSources;
    public final String webOrigins;

    public SourcesResult(String bookSources, String webOrigins) {
        this.bookSources = bookSources;
        this.webOrigins = webOrigins;
    }
}
