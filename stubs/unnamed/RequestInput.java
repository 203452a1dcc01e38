// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.Map;

/** A request whose headers can be read as a map. */
public class RequestInput {
    public final Map headers;

    public RequestInput(Map headers) {
        this.headers = headers;
    }

    public Map asMap() {
        return headers;
    }
}
