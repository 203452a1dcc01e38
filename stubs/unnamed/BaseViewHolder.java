// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.view.View;

public abstract class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
