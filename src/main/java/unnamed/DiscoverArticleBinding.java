package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of one discover article row (item_discover_article), filled in by BrowserListAdapter. */
public final class DiscoverArticleBinding {
    public final int kind;
    public MaterialCardView card;
    public ImageView avatarImage;
    public ShapeableImageView squareCoverImage;
    public ShapeableImageView wideCoverImage;
    public LinearLayout squareCoverLayout;
    public LinearLayout wideCoverLayout;
    public TextView avatarLetterText;
    public TextView accountNameText;
    public TextView timeText;
    public TextView squareTitleText;
    public TextView wideTitleText;

    public DiscoverArticleBinding(int kind) {
        this.kind = kind;
    }
}
