// Stand-in for Gson's TypeAdapter as the library copies in unnamed use it (library code, not rebuilt): only the
// members they implement.
package unnamed;

import java.io.IOException;

public abstract class JsonValueAdapter {
    public abstract Object read(JsonTokenReader reader);

    public abstract void write(JsonTokenWriter writer, Object value) throws IOException;
}
