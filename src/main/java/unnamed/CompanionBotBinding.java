/*
 * Holds the four views of one bot chat row as final fields set once by the constructor;
 * CompanionBotViewHolder takes the row view from root and keeps the binding to reach the others.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a companion (bot) chat row (item_companion_bot). */
public final class CompanionBotBinding {
    public final LinearLayout root;
    public final ImageButton speakButton;
    public final ImageView attachmentImage;
    public final TextView bodyText;

    public CompanionBotBinding(LinearLayout root, ImageButton speakButton, ImageView attachmentImage, TextView bodyText, int marker) {
        this.root = root;
        this.speakButton = speakButton;
        this.attachmentImage = attachmentImage;
        this.bodyText = bodyText;
    }
}
