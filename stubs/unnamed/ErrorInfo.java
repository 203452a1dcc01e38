// Stand-in for camera-pipe's internal frame metadata (capture results by key): only the members this code calls.
package unnamed;

import java.util.Map;

public class ErrorInfo {
    public final Map<Object, Object> results;

    public ErrorInfo(Map<Object, Object> results) {
        this.results = results;
    }
}
