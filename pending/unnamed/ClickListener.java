package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Kind 8: a site tile opens its site; kind 9: a tool tile runs its action. */
public final class ClickListener implements View.OnClickListener {
    private final HomeShortcutAdapter adapter;
    private final Object target;
    private final int kind;

    public ClickListener(HomeShortcutAdapter adapter, Object target, int kind) {
        this.adapter = adapter;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            if (!adapter.editing) {
                adapter.shortcutSource.openShortcut((SiteEntry) target);
            }
        } else {
            ((Function0<?>) target).invoke();
        }
    }
}
