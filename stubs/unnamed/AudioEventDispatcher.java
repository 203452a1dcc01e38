// Stand-in for media3's AudioRendererEventListener.EventDispatcher: only the members this code calls.
package unnamed;

import android.os.Handler;

public class AudioEventDispatcher {
    /** The handler events are posted to; null when nobody listens. */
    public Handler handler;
    /** The last event delivered. */
    public Object lastEvent;
}
