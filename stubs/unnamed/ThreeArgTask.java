// Stand-in for CameraX camera-pipe's cleanup coroutine launched when a surface is closed: reports that surface invalid.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class ThreeArgTask implements Function2<Object, Object, Object> {
    private final SessionConfigAdapter config;
    private final SurfaceClosedError error;

    public ThreeArgTask(SessionConfigAdapter config, SurfaceClosedError error, Continuation completion, int variant) {
        this.config = config;
        this.error = error;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        config.markInvalid(error.surface);
        return Unit.INSTANCE;
    }
}
