// Stand-in for CameraX camera-pipe's UseCaseSurfaceManager: only the members this code calls; waits for the deferrable surfaces and keeps the active surface map.
package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public class SurfaceManager {
    public final Object lock = new Object();
    public Map surfaceMap;
    public final Listener listener = new Listener();
    public int surfaceChanges;
    public Deferred setupJob;
    public Job stopJob;
    public Map activeSurfaces;
    public final Threads threads = new Threads();

    /** Stand-in for camera-pipe's UseCaseThreads: the scope setup work runs in. */
    public static class Threads {
        public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    /** The surfaces of the deferrables in their order; a closed one throws SurfaceClosedError. */
    public Object awaitSurfaces(List deferrables, long timeoutMillis, Object continuation) throws SurfaceClosedError {
        List<Surface> surfaces = new ArrayList<>(deferrables.size());
        for (Object item : deferrables) {
            SurfaceSource source = (SurfaceSource) item;
            if (source.closed) {
                throw new SurfaceClosedError("Surface closed", source);
            }
            surfaces.add(source.surface);
        }
        return surfaces;
    }

    public void onSurfacesChanged() {
        surfaceChanges++;
    }

    /** Stand-in for camera-pipe's inactive-surface closer: the surface registered for each stream. */
    public static class Listener {
        public final Map<Integer, SurfaceSource> streams = new HashMap<>();

        public void register(int streamId, SurfaceSource source, CameraGraphHandle graph) {
            synchronized (streams) {
                streams.put(streamId, source);
            }
        }
    }
}
