// Stand-in for Gson's JsonWriter as the library copies in unnamed use it (library code, not rebuilt): only the
// member they call.
package unnamed;

import java.io.IOException;

public interface JsonTokenWriter {
    JsonTokenWriter value(String value) throws IOException;
}
