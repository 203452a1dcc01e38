package unnamed;

import androidx.media3.common.Player;

import java.util.List;

public abstract class SelectionUtils {
    /**
     * Keeps, in holder's order, the commands of holder that mask accepts. A null argument yields
     * Player.Commands.EMPTY.
     */
    public static Player.Commands filter(Player.Commands holder, Player.Commands mask) {
        if (holder == null || mask == null) {
            return Player.Commands.EMPTY;
        }
        Player.Commands.Builder flags = new Player.Commands.Builder();
        for (int i = 0; i < holder.size(); i++) {
            if (mask.contains(holder.get(i))) {
                int key = holder.get(i);
                flags.add(key);
            }
        }
        return flags.build();
    }

    public static void dispatch(PlayerControl player, FocusChange request) {
        int index = request.b;
        long position = request.c;
        List items = request.a;
        // index -1 starts without a position. The whole list goes to setMediaEntries when command 20
        // (change media items) is available; otherwise only the first item goes, via setMediaEntry.
        if (index == -1) {
            if (player.isCommandAvailable(20)) {
                player.setMediaEntries(items);
            } else if (!items.isEmpty()) {
                player.setMediaEntry((MediaEntry) items.get(0));
            }
        } else if (player.isCommandAvailable(20)) {
            player.setMediaEntriesAt(items, request.b, position);
        } else if (!items.isEmpty()) {
            player.setMediaEntryAt((MediaEntry) items.get(0), position);
        }
    }
}
