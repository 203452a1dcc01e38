/*
 * Holds the seven views of one music track row, passed in once, so list code can fill a row
 * without looking each view up again; the constructor only stores the views it is given.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a music track row (item_music_track). */
public final class ItemMusicTrackBinding {
    /**
     * The row's outer layout, the view that stands for the whole row.
     */
    public final LinearLayout root;
    public final ImageButton downloadButton;
    public final ImageButton favoriteButton;
    public final ImageButton playButton;
    /**
     * An ImageView, so what it shows is whatever image is set on it.
     */
    public final ImageView progressView;
    public final TextView subtitleText;
    public final TextView titleText;

    public ItemMusicTrackBinding(LinearLayout root, ImageButton downloadButton, ImageButton favoriteButton, ImageButton playButton, ImageView progressView, TextView subtitleText, TextView titleText, int marker) {
        this.root = root;
        this.downloadButton = downloadButton;
        this.favoriteButton = favoriteButton;
        this.playButton = playButton;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
