// Stand-in for a media3 event forwarder keyed by (window index, period) pairs: only the members this code calls.
package unnamed;

public class PairRequestHandler {
    public Owner owner;

    /** The source that owns the event listener. */
    public static class Owner {
        public RequestHandler requestHandler;
    }
}
