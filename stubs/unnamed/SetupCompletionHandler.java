// Stand-in for CameraX camera-pipe's surface-setup completion handler: nothing to release here.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetupCompletionHandler implements Function1<Throwable, Unit> {
    public static final SetupCompletionHandler INSTANCE = new SetupCompletionHandler();

    @Override
    public Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}
