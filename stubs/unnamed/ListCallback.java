// Stand-in for CameraX's completion handler that releases the surfaces' use (DeferrableSurfaces.decrementAll).
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ListCallback implements Function1<Throwable, Unit> {
    public final List surfaces;

    public ListCallback(List surfaces, int kind) {
        this.surfaces = surfaces;
    }

    @Override
    public Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}
