// Stand-in for CameraX camera-pipe's SessionConfigAdapter: only the members this code calls: its state and the surfaces reported invalid.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class SessionConfigAdapter {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(SurfaceState.OPEN);
    public final Set<SurfaceSource> invalidSurfaces = new LinkedHashSet<>();
    public final Lazy validation = LazyKt.lazyOf(SessionValidation.VALID);
    public Lazy session = LazyKt.lazyOf(null);
    public Lazy deferrableSurfaces = LazyKt.lazyOf(new ArrayList<SurfaceSource>());

    public void markInvalid(SurfaceSource surface) {
        synchronized (invalidSurfaces) {
            invalidSurfaces.add(surface);
        }
    }
}
