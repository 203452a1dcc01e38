// Stand-in for the queue that owns listener handles in the library copies (library code, not
// rebuilt): only the members they use.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    public ListenerHandle activeHandle;
    public int activeState;
    public Object activeExtra;
    public final List<ListenerHandle> pendingHandles = new ArrayList<>();
    public final List<ListenerHandle> enabledHandles = new ArrayList<>();

    /** Asks the owner to re-evaluate its handles; nothing more is tracked here. */
    public void update() {
    }
}
