// Stand-in for media3's DefaultBandwidthMeter: only the members this code calls.
package unnamed;

import android.content.Context;

public class BandwidthEstimator {
    /** media3's default initial estimate when nothing is known about the network (1 Mbit/s). */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000L;

    public Context context;
    public int networkType;
    public boolean resetOnNetworkChange;
    public String countryCode;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;
    public StaggeredSpan samples;
    public BandwidthListener listener;

    public long initialBitrateEstimate(int networkType) {
        return DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    /** Reports a bandwidth sample to the listener, when one is set. */
    public void notifySample(long bytes, long bitrate, int elapsedMs) {
        if (listener != null) {
            listener.onBandwidthSample(elapsedMs, bytes, bitrate);
        }
    }

    public interface BandwidthListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }
}
