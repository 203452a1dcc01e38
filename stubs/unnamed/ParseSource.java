// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** Where a parser state takes its options, limit and scopes from. */
public class ParseSource {
    public ParseOptions options = new ParseOptions(false, false);
    public int limit;

    public ParseOptions getOptions() {
        return options;
    }

    public int getLimit() {
        return limit;
    }

    public ParseSource copy() {
        ParseSource copy = new ParseSource();
        copy.options = options;
        copy.limit = limit;
        return copy;
    }

    public ParseState snapshot() {
        return new ParseState(null, new java.util.ArrayList());
    }
}
