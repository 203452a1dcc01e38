// Stand-in for media3's MediaItem as the legacy stub reads it: only the members this code calls.
package unnamed;

import android.net.Uri;

public class MediaEntry {
    public String mediaId = "";
    public TrackMetadata metadata = new TrackMetadata();
    public final Request request = new Request();

    /** Stand-in for MediaItem.RequestMetadata. */
    public static final class Request {
        public Uri mediaUri;
    }
}
