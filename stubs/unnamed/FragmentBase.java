// Stand-in for fragment's FragmentContainer (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.view.View;

public abstract class FragmentBase {
    public abstract View findView(int id);

    public abstract boolean hasView();
}
