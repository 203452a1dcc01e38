// Stand-in for okhttp's internal Http2Writer (sending the acknowledged settings and window updates): only the members this code calls.
package unnamed;

import java.io.IOException;

public interface Http2Writer {
    void applySettings(SparseValues settings) throws IOException;

    void windowUpdate(int streamId, long increment) throws IOException;
}
