package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

/** The fields of a launcher shortcut as ShortcutHelper fills them; {@link #build()} makes the real one. */
public final class ShortcutEntry {
    public Context context;
    public String id;
    public CharSequence shortLabel;
    public CharSequence longLabel;
    public IconCompat icon;
    public int rank;
    public Intent[] intents;

    public ShortcutInfoCompat build() {
        return new ShortcutInfoCompat.Builder(context, id).setShortLabel(shortLabel).setLongLabel(longLabel)
                .setIcon(icon).setRank(rank).setIntents(intents).build();
    }
}
