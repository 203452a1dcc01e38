// Stand-in for media3 DefaultAudioSink's Configuration: only the members this code calls.
package unnamed;

public class SinkConfig {
    /** The PCM frame size of the output, or -1 when not PCM. */
    public int outputPcmFrameSize = -1;
    public final TrackConfig trackConfig = new TrackConfig();

    /** The AudioTrack configuration. */
    public static class TrackConfig {
        public int bufferSize;
    }
}
