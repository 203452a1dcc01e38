// Stand-in for media3 DefaultBandwidthMeter's network-type listener: only the members this code calls.
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

public class NetworkTypeState {
    public final WeakReference<BandwidthHolder> holderRef;
    public final NetworkTypeObserver networkMonitor;

    public NetworkTypeState(BandwidthHolder holder, NetworkTypeObserver networkMonitor) {
        this.holderRef = new WeakReference<>(holder);
        this.networkMonitor = networkMonitor;
    }
}
