// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class ParseOptions {
    public final boolean strict;
    public final boolean relaxed;

    public ParseOptions(boolean strict, boolean relaxed) {
        this.strict = strict;
        this.relaxed = relaxed;
    }
}
