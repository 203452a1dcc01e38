// Stand-in for media3's DataReader (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.io.IOException;

public interface UpstreamSource {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
