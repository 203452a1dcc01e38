// Stand-in for datatransport's TransportContext as the scheduler reads it: only the members this code calls.
package unnamed;

public class BackendContext {
    public final String backendName;

    public BackendContext(String backendName) {
        this.backendName = backendName;
    }
}
