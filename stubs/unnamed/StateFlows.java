// Stand-in for kotlinx.coroutines' MutableStateFlow factory under the name the decompiled code uses.
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlows {
    private StateFlows() {
    }

    public static Object create(Object initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}
