// Stand-in for media3's MediaMetricsListener (library code, not rebuilt): only the members the library
// copies use.
package unnamed;

public class MediaMetricsTracker {
    /** The video format waiting to be reported, with its tag. */
    public TaggedValue pendingVideoFormat;
}
