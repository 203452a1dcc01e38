// Stand-in for appcompat's AppCompatDelegateImpl as its sub-decor view calls it (library code, not
// rebuilt): only the members the library copies in unnamed call.
package unnamed;

import android.view.KeyEvent;

public class DecorDelegate {
    /** Whether the delegate consumed the key event; this plain delegate has no panels to handle it. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /** The panel with the given feature id; this plain delegate keeps none. */
    public Object getPanel(int featureId) {
        return null;
    }

    public void closePanel(Object panel, boolean doCallback) {
    }
}
