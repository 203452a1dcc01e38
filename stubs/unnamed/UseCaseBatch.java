// Stand-in for CameraX's SessionConfig as LifecycleCamera's copy reads it (library code, not rebuilt):
// use cases, effects, frame-rate range and the executor for follow-up work.
package unnamed;

import java.util.List;

public class UseCaseBatch {
    public final Object useCases;
    public final Object effects;
    public Object frameRateRange;
    public Object executor;

    public UseCaseBatch(List useCases, List effects) {
        this.useCases = useCases;
        this.effects = effects;
    }
}
