// Stand-in for recyclerview's DefaultItemAnimator change-info pair (old and new holder) used by the library
// copies (library code, not rebuilt): only the members they read.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder {
    public RecyclerView.ViewHolder a;
    public RecyclerView.ViewHolder b;
}
