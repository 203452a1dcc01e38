// Stand-in for core-ktx's ViewGroup.descendants tree iterator (library code, not rebuilt):
// only the members the library copies in unnamed call. Walks every descendant depth-first.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewChildren implements Iterator<View> {
    public final ViewGroup root;
    public final int kind;
    private final ArrayDeque<View> pending = new ArrayDeque<>();

    public ViewChildren(ViewGroup root, int kind) {
        this.root = root;
        this.kind = kind;
        pushChildren(root);
    }

    private void pushChildren(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            pending.push(group.getChildAt(i));
        }
    }

    @Override
    public boolean hasNext() {
        return !pending.isEmpty();
    }

    @Override
    public View next() {
        if (pending.isEmpty()) {
            throw new NoSuchElementException();
        }
        View view = pending.pop();
        if (view instanceof ViewGroup) {
            pushChildren((ViewGroup) view);
        }
        return view;
    }
}
