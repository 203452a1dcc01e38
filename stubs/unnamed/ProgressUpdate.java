// Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate.
package unnamed;

public class ProgressUpdate {
    /** Operation acks. */
    public int b;
    /** Discontinuity reason. */
    public int c;
    /** Position discontinuity. */
    public boolean e;
    /** The playback info. */
    public Object f;
}
