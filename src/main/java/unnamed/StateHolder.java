/*
 * Rejects null constructor arguments, keeps no reference to them, and exposes a lock object.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class StateHolder {
    public final Object lock = new Object();

    public StateHolder(SerialGate state, HolderContext context, TaskScope scope) {
        state.getClass();
        context.getClass();
        scope.getClass();

        new LinkedHashMap();
    }
}
