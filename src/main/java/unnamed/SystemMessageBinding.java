package unnamed;

import android.widget.TextView;

/** The view of a system chat row (item_companion_system): the root is the body text. */
public final class SystemMessageBinding {
    public final TextView root;
    public final TextView bodyText;

    public SystemMessageBinding(TextView root, TextView bodyText) {
        this.root = root;
        this.bodyText = bodyText;
    }
}
