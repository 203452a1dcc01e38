// Stand-in for material-components' TextDrawableHelper as the library copies name it (library code, not
// rebuilt): only the members they use.
package unnamed;

import java.lang.ref.WeakReference;

public class TextMeasureHelper {
    public boolean dirty = true;
    public WeakReference<Object> ownerRef = new WeakReference<>(null);
}
