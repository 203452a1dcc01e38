// Stand-in for datatransport's CCT backend: events are handed on undecorated (there is no telemetry endpoint here).
package unnamed;

public class DefaultBackend implements TransportBackend {
    @Override
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
