package unnamed;

import android.view.View;

/** Click listener whose action is fixed by kind; kind 14: the search-history clear button. */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14:
                ((SearchHistoryController) this.target).onClear.invoke();
                return;
            default:
                throw new IllegalStateException("ClickAction kind " + this.kind);
        }
    }
}
