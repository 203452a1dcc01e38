// Stand-in for recyclerview's DefaultItemAnimator as minified (st0) in the library copies
// (library code, not rebuilt): only the members they call.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public class st0 {
    /** Holders whose animation is running. */
    public final ArrayList<RecyclerView.ViewHolder> r = new ArrayList<>();

    /** Reports a finished animation; nothing is recorded here. */
    public void c(RecyclerView.ViewHolder holder) {
    }

    /** Reports that all animations are done once none is running; nothing is recorded here. */
    public void i() {
    }
}
