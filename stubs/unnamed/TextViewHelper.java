// Stand-in for a library helper bound to a TextView: no members are called.
package unnamed;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
