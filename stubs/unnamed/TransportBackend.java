// Stand-in for datatransport's TransportBackend: only the members this code calls.
package unnamed;

public interface TransportBackend {
    TransportEvent decorate(TransportEvent event);
}
