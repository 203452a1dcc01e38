// Stand-in for camera-pipe's tracker of the camera ids currently present: only the members this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraStateTracker {
    public final Object lock = new Object();
    public boolean active = true;
    public Object current;
    public int count;
    public final List<Object> entries = new ArrayList<>();
}
