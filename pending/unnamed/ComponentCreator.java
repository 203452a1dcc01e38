/*
 * A Firebase ComponentFactory that picks its creation routine by kind. Kind 0 passes arg, cast to
 * CrashlyticsRegistrar, with the container to CrashlyticsRegistrar.a; any other kind passes arg,
 * cast to Qualified, to DefaultHeartBeatController.c.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class ComponentCreator implements ComponentFactory {
    public final int kind;
    public final Object arg;

    /**
     * The argument order is arg first, kind second; if arg's type does not match kind, create
     * throws ClassCastException.
     */
    public ComponentCreator(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int kind = this.kind;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) arg, componentContainer);
            default:
                return DefaultHeartBeatController.c((Qualified) arg, componentContainer);
        }
    }
}
