// Stand-in for a library listener handle (for camera-pipe's frame listener, the map of stream keys it covers).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class Listener {
    public final Map streamMap = new LinkedHashMap();

    public Map getStreamMap() {
        return streamMap;
    }
}
