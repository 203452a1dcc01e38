package unnamed;

import android.view.View;

/** Kind 10: the add tile of the home grid asks for a new shortcut. */
public final class HomeClickListener implements View.OnClickListener {
    private final HomeShortcutAdapter adapter;
    private final int kind;

    public HomeClickListener(HomeShortcutAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.shortcutSource.addShortcut();
    }
}
