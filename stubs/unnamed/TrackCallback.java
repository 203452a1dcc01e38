// Stand-in for media3 DefaultAudioSink's StreamEventCallbackV29: only the members this code calls.
package unnamed;

public class TrackCallback {
    public SessionTimer sink;
}
