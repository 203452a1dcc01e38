package unnamed;

import android.view.View;

import dev.qki.browser.MainActivity;

import kotlin.jvm.functions.Function0;

/** Kind 8: a site tile opens its site; kind 9: a tool tile runs its action; kind 19: the main window opens the downloads. */
public final class ClickListener implements View.OnClickListener {
    private final HomeShortcutAdapter adapter;
    private final Object target;
    private final int kind;

    public ClickListener(HomeShortcutAdapter adapter, Object target, int kind) {
        this.adapter = adapter;
        this.target = target;
        this.kind = kind;
    }

    public ClickListener(Object target, int kind) {
        this(null, target, kind);
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            if (!adapter.editing) {
                adapter.shortcutSource.openShortcut((SiteEntry) target);
            }
        } else if (kind == 19) {
            ((MainActivity) target).openDownloads();
        } else {
            ((Function0<?>) target).invoke();
        }
    }
}
