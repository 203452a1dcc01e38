// Stand-in for media3's CompositeMediaSource (library code, not rebuilt, minified name kept): the members the
// library copies implement or call; child sources are only recorded, not prepared.
package unnamed;

import android.os.Handler;
import java.util.HashMap;

public abstract class li0 implements io_2 {
    public final HashMap<Object, io_2> childSources = new HashMap<>();
    public js0 j;
    public Handler i;

    public abstract void l(js0 transferListener);

    public abstract nn2 t(Object id, nn2 mediaPeriodId);

    public abstract long u(long mediaTimeMs, Object id);

    public abstract int v(int windowIndex, Object id);

    public abstract void w(Object id, io_2 mediaSource, td4 timeline);

    public final void x(Object id, io_2 mediaSource) {
        childSources.put(id, mediaSource);
    }
}
