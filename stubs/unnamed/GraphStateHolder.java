// Stand-in for CameraX camera-pipe's CameraGraph state holder (UseCaseCameraState): the current graph config and state, changed under lock.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GraphStateHolder {
    public final Object lock = new Object();
    public Object config;
    public CameraState state = CameraState.CLOSED;
    public final List<Object[]> transitions = new ArrayList<>();

    public void transitionTo(CameraState newState, Object cause) {
        synchronized (lock) {
            transitions.add(new Object[]{state, newState, cause});
            state = newState;
        }
    }
}
