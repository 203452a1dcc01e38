/*
 * Walks a view tree depth first for unhandled key dispatch. dispatchUnhandledKeyEvent descends
 * only into views that are keys in keyListeners, visits children from the last index to the first,
 * and returns the first non-null child result. A null map, or a view that is not a key, yields
 * null.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import dev.qki.browser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher
{
    public final View dispatchUnhandledKeyEvent(View view) {
        WeakHashMap listeners = this.keyListeners;
        if(listeners != null && listeners.containsKey(view)) {
            if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;
                for(int i = group.getChildCount() - 1; i >= 0; --i) {
                    View handled = this.dispatchUnhandledKeyEvent(group.getChildAt(i));
                    if(handled != null) {
                        return handled;
                    }
                }
            }

            // This reads the list stored under the tag_unhandled_key_listeners tag. A missing or
            // empty list falls through to the null return.
            ArrayList tagged = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
            if(tagged != null) {
                int last = tagged.size() - 1;
                if(last >= 0) {
                    throw ThrowHelper.listElementError(last, tagged);
                }
            }
        }

        return null;
    }

    public static final ArrayList SHARED_LIST = new ArrayList();
    public WeakHashMap keyListeners;
    public SparseArray tagListeners;
    public WeakReference focusedView;
}
