// Stand-in for material-components' ChipDrawable as the library copies name it (library code, not rebuilt):
// only the members they use.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class LabelDrawable extends Drawable {
    public boolean drawsText;
    public CharSequence label;

    public abstract void onTextSizeChanged();
}
