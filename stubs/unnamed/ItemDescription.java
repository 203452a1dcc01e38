// Stand-in for media3-session's legacy MediaDescriptionCompat: only the members this code calls.
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Holds the eight values passed to its constructor in public final fields, each stored as given.
 */
public class ItemDescription {
    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap icon;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;

    public ItemDescription(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
            Bitmap icon, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.icon = icon;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }
}
