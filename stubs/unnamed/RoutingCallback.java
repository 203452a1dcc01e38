// Stand-in for media3 DefaultAudioSink's audio routing callback: only the members this code calls.
package unnamed;

public class RoutingCallback {
    /** The audio sink the callback belongs to. */
    public SessionTimer sink;
}
