// Stand-in for Gson's TypeAdapter as the library copies in unnamed name it (library code, not rebuilt): only the
// members they implement.
package unnamed;

import java.io.IOException;

public abstract class uk4 {
    public abstract Object read(i62 in) throws IOException;

    public abstract void write(t62 out, Object value) throws IOException;
}
