package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/**
 * Rows of the menu customizer: a header, the visible items, a second header, then the hidden items.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MenuAction> visibleItems = new ArrayList<>();
    public ArrayList<MenuAction> hiddenItems = new ArrayList<>();
    /** Tap on an item row (gets the MenuAction); touch-down on an item row (gets the holder, starts a drag). */
    public Function1 onItemClick;
    public Function1 onDragStart;
    public final Delegate delegate = new Delegate();

    /** Row-move notifications of this adapter. */
    public final class Delegate {
        public void notifyMoved(int from, int to) {
            notifyItemMoved(from, to);
        }
    }

    /** Rows before the hidden block's header: the visible header and the visible items. */
    public int headerCount() {
        return visibleItems.size() + 1;
    }

    /** Position of the hidden block's header. */
    public int getVisibleCount() {
        return headerCount();
    }

    public PositionRange getVisibleRange() {
        return new PositionRange(1, visibleItems.size());
    }

    public PositionRange getHiddenRange() {
        return new PositionRange(headerCount() + 1, headerCount() + hiddenItems.size());
    }

    /** The item at an adapter position, or null for a header. */
    public MenuAction getItem(int position) {
        int hiddenHeader = headerCount();
        if (position <= 0 || position == hiddenHeader) {
            return null;
        }
        if (position < hiddenHeader) {
            return visibleItems.get(position - 1);
        }
        int index = position - hiddenHeader - 1;
        return index < hiddenItems.size() ? hiddenItems.get(index) : null;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Shows the given visible and hidden items. */
    public void submit(VisibilityLayout layout) {
        visibleItems = new ArrayList<>(layout.visibleItems);
        hiddenItems = new ArrayList<>(layout.hiddenItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size() + hiddenItems.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) { };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        MenuAction item = getItem(position);
        if (item == null) {
            view.setText(position == 0 ? "Visible" : "Hidden");
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
            return;
        }
        view.setText(item.name());
        view.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(item);
            }
        });
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onDragStart != null) {
                onDragStart.invoke(holder);
            }
            return false;
        });
    }
}
