package unnamed;

import android.util.SparseBooleanArray;

public abstract class SelectionUtils {
    /**
     * Keeps, in holder's order, the keys of holder that mask accepts. A null argument yields
     * SettingsHolder.b.
     */
    public static SettingsHolder filter(SettingsHolder holder, SettingsHolder mask) {
        if (holder == null || mask == null) {
            return SettingsHolder.b;
        }
        SparseBoolSource source = holder.a;
        SparseBooleanArray flags = new SparseBooleanArray();
        for (int i = 0; i < source.a.size(); i++) {
            if (mask.a(source.a(i))) {
                int key = source.a(i);
                CheckUtils.n(!false);
                flags.append(key, true);
            }
        }
        Object empty = SettingsHolder.b;
        CheckUtils.n(!false);
        return new SettingsHolder(new SparseBoolSource(flags));
    }

    public static void dispatch(PlayerControl player, FocusChange request) {
        int index = request.b;
        long position = request.c;
        AbstractItemList items = request.a;
        // index -1 starts without a position. The whole list goes to L0 when isRendererEnabled(20)
        // holds; otherwise only the first item goes, via B0.
        if (index == -1) {
            if (player.isRendererEnabled(20)) {
                player.L0(items);
            } else if (!items.isEmpty()) {
                player.B0((SiteInfo) items.get(0));
            }
        } else if (player.isRendererEnabled(20)) {
            player.setMediaItemsAt(items, request.b, position);
        } else if (!items.isEmpty()) {
            player.setMediaItemWithPosition((SiteInfo) items.get(0), position);
        }
    }
}
