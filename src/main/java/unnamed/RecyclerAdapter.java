package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter as the app's adapters extend it, with the plain ViewHolder type. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
