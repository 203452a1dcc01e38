/*
 * Holds a user chat row's layout root, attached image and text as final fields set once; unlike
 * the bot row it has no speak button.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a user chat row (item_companion_user). */
public final class CompanionUserBinding {
    public static final Object shared = null;
    public final LinearLayout root;
    public final ImageView attachmentImage;
    public final TextView bodyText;

    public CompanionUserBinding(int marker, LinearLayout root, ImageView attachmentImage, TextView bodyText) {
        this.root = root;
        this.attachmentImage = attachmentImage;
        this.bodyText = bodyText;
    }
}
