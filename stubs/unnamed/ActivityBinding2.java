// Stand-in for a holder whose slots the decompiled code casts to their types (here media3's routing-change listener: handler, callback, owner).
package unnamed;

public class ActivityBinding2 {
    public Object handler;
    public Object callback;
    public Object holder;
    /** The item root (a LinearLayout) that BindingViewHolder and HolderViewHolder take as their item view. */
    public Object Y;
    public Object value;
    /** A listener handle copy's owner: its set of handles and its RequestQueue. */
    public Object handles;
    public Object queue;

    /** Visits a node; nothing to record here. */
    public void visit(VisitableNode node) {
    }
}
