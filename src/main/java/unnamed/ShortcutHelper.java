/*
 * Publishes dynamic launcher shortcuts. registerShortcuts builds a single search entry with
 * createShortcut and, when the entry is valid, replaces the dynamic shortcut list with it.
 * createShortcut fills a ShortcutEntry with a label from a string resource, an icon from a
 * drawable resource, a rank and one intent to MainActivity carrying the given action. It returns
 * null when the label is empty or there is no intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import dev.qki.browser.MainActivity;

public abstract class ShortcutHelper {
    public static void registerShortcuts(Context context) {
        ShortcutEntry search = createShortcut(context, "search", dev.qki.browser.R.string.shortcut_search, dev.qki.browser.R.drawable.ic_shortcut_search, 0, "dev.qki.browser.action.SHORTCUT_SEARCH");
        // A null entry means validation failed, and the existing dynamic shortcuts are left
        // untouched.
        if (search != null) {
            androidx.core.content.pm.ShortcutManagerCompat.setDynamicShortcuts(context, java.util.Collections.singletonList(search.build()));
        }
    }

    public static ShortcutEntry createShortcut(Context context, String str, int i, int i2, int i3, String str2) {
        String string = context.getString(i);
        // A null label throws here instead of reaching the entry.
        string.getClass();
        Intent[] intentArr = {new Intent(context, (Class<?>) MainActivity.class)};
        intentArr[0].setAction(str2);
        intentArr[0].setFlags(335544320);
        ShortcutEntry shortcutEntry = new ShortcutEntry();
        shortcutEntry.context = context;
        shortcutEntry.id = str;
        shortcutEntry.shortLabel = string;
        // The short and long labels are the same resolved string.
        shortcutEntry.longLabel = string;
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        shortcutEntry.icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), i2);
        shortcutEntry.rank = i3;
        shortcutEntry.intents = intentArr;
        // Invalid entries are logged and yield null rather than throwing, so callers must check
        // the result.
        if (TextUtils.isEmpty(shortcutEntry.shortLabel)) {
            Logger2.log("Shortcut must have a non-empty label");
            return null;
        }
        Intent[] intentArr2 = shortcutEntry.intents;
        if (intentArr2 == null || intentArr2.length == 0) {
            Logger2.log("Shortcut must have an intent");
            return null;
        }
        return shortcutEntry;
    }
}
