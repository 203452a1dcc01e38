// Stand-in for media3's MediaMetadata: only the members this code calls.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Mutable public fields, unlike media3's final ones set through MediaMetadata.Builder.
 */
public class TrackMetadata {
    public Bundle extras;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence displayTitle;
    public CharSequence description;
    public CharSequence artist;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence album;
    public CharSequence albumArtist;
    public Uri artworkUri;
    public Integer mediaType;
    public Integer folderType;
    public ArrayList<String> browserActionIds = new ArrayList<>();
}
