package unnamed;

import android.graphics.Bitmap;

/** Fetches a site's icon by host name; called off the main thread, null when there is none. */
public interface FaviconSource {
    Bitmap fetchIcon(String host);
}
