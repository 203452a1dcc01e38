// Stand-in for camera-camera2-pipe-integration's CameraFactoryAdapter: the pieces its app component is built from.
package unnamed;

import kotlin.Lazy;

public final class CameraFactoryAdapter {
    public final Lazy pipeLazy;
    public final CameraComponentOptions options;
    public final CameraComponentExtras extras;

    public CameraFactoryAdapter(Lazy pipeLazy, CameraComponentOptions options, CameraComponentExtras extras) {
        this.pipeLazy = pipeLazy;
        this.options = options;
        this.extras = extras;
    }
}
