// Stand-in for a media3 internal load policy built from the playback settings, rate range and mode: holds what it is given.
package unnamed;

public class LoadPolicy {
    public final PlaybackSettings settings;
    public final RateEstimator range;
    public final PlaybackMode mode;

    public LoadPolicy(PlaybackSettings settings, RateEstimator range, PlaybackMode mode) {
        this.settings = settings;
        this.range = range;
        this.mode = mode;
    }
}
