// Stand-in for media3's MediaCodec buffer enqueuer interface: only the members TaggedWrapper implements.
package unnamed;

import android.os.Bundle;

public interface co {
    void start();

    void flush();

    void shutdown();

    void e(Bundle parameters);

    void h(int index, int size, long presentationTimeUs, int flags);

    void f(int index, yn0 info, long presentationTimeUs, int flags);
}
