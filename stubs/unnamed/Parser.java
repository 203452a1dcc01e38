// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.io.Reader;

/** The parser engine is not rebuilt: read is not supported. */
public class Parser extends ParseSource {
    public ParseResult result;

    public void read(Reader input, String name, Object state) {
        throw new UnsupportedOperationException();
    }

    public void finish() {
    }
}
