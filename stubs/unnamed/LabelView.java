// Stand-in for material-components' Chip as the library copies name it (library code, not rebuilt): a text
// view with its chip drawable.
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class LabelView extends TextView {
    public LabelDrawable drawable;

    public LabelView(Context context) {
        super(context);
    }
}
