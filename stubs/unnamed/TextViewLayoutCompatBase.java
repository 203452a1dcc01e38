// Stand-in for appcompat's AppCompatTextViewAutoSizeHelper.Impl (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextViewLayoutCompatBase {
    public abstract void applyTextDirection(StaticLayout.Builder builder, TextView view);

    public abstract boolean canScrollHorizontally(TextView view);
}
