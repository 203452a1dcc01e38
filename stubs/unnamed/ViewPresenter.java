// Stand-in for an adapter helper that binds a RecyclerView holder when it is attached: only the members this code calls.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewPresenter {
    void attach(RecyclerView.ViewHolder holder);
}
