// Stand-in for CameraX camera-pipe's UseCaseGraphConfig holder: builds the CameraGraph and maps surfaces to streams.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public class GraphHolder {
    public final Ref graphRef = new Ref();
    public final GraphStateHolder graphState = new GraphStateHolder();
    public final Map<SurfaceSource, StreamKey> streams = new LinkedHashMap<>();
    public final Lazy streamMap = LazyKt.lazyOf(streams);

    public CameraGraphHandle createConfig() {
        return new CameraGraphHandle();
    }

    public List<StreamKey> streamsFor(List surfaces) {
        List<StreamKey> result = new ArrayList<>();
        for (Object surface : surfaces) {
            StreamKey key = streams.get(surface);
            if (key != null) {
                result.add(key);
            }
        }
        return result;
    }

    /** The graph the use case camera currently uses. */
    public static class Ref {
        public volatile Object value;
    }
}
