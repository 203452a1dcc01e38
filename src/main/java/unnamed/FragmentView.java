/*
 * Adapts two kinds of fragment to FragmentBase's view lookup, with the kind fixed by the
 * constructor: 0 for a BaseFragment, 1 for any other AppFragment. Kind 0 finds views in the
 * fragment's dialog and reports a view only when showsDialog is set. Kind 1 reports no view and
 * throws on lookup.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class FragmentView extends FragmentBase {
    public final int kind;
    public final AppFragment fragment;

    public FragmentView(BaseFragment representedFragment, FragmentView parentData) {
        this.kind = 0;
        this.fragment = representedFragment;
    }

    @Override // unnamed.FragmentBase
    public final View findView(int id) {
        int i = this.kind;
        AppFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The cast holds because only the BaseFragment constructor sets kind 0.
                Dialog dialog = ((BaseFragment) fragment).dialog;
                // Returns null when the dialog has not been created yet.
                return dialog != null ? dialog.findViewById(id) : null;
            default:
                throw new IllegalStateException("Fragment " + fragment + " does not have a view");
        }
    }

    @Override // unnamed.FragmentBase
    public final boolean hasView() {
        switch (this.kind) {
            case 0:
                return ((BaseFragment) this.fragment).showsDialog;
            default:
                return false;
        }
    }

    public FragmentView(AppFragment representedFragment) {
        this.kind = 1;
        this.fragment = representedFragment;
    }
}
