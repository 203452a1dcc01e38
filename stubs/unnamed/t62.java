// Stand-in for Gson's JsonWriter as the library copies in unnamed name it (library code, not rebuilt): only the
// members they call: nullValue (A), beginObject (j), name (w), value(long) (P) and endObject (o).
package unnamed;

import java.io.IOException;

public interface t62 {
    void A() throws IOException;

    void j() throws IOException;

    void w(String name) throws IOException;

    void P(long value) throws IOException;

    void o() throws IOException;
}
