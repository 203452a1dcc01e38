// Stand-in for the owner of a media3 DefaultBandwidthMeter: only the members this code calls.
package unnamed;

public class BandwidthHolder {
    public final BandwidthEstimator estimator;

    public BandwidthHolder(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
