// Stand-in for datatransport's EventInternal: only the members this code calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TransportEvent {
    public final Map<String, String> metadata = new HashMap<>();
}
