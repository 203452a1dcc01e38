/*
 * Records which edges of an item's bounds changed and counts matching items per registered node,
 * for holders whose delegate flags share a bit with 519. onItemChanged stores a four-bit edge mask
 * per holder in changeFlags, onApplyInsets reads the masks of the invalidated holders, and
 * onViewRemoved drops them. Each node in host.nodes keeps a counter in nextIndex that onViewAdded
 * raises and onViewRemoved lowers, so adds and removes must pair up for the counts to hold.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemBoundsTracker extends NotificationStyle {
    public final BoundsHost host;
    /**
     * Holder to edge mask, where 1 is left, 2 top, 4 right and 8 bottom; a later change for the
     * same holder overwrites its mask.
     */
    public final HashMap changeFlags;

    public ItemBoundsTracker(BoundsHost host) {
        this.host = host;
        this.changeFlags = new HashMap();
    }

    @Override
    public final void onViewRemoved(ItemViewHolder holder) {
        ArrayList wrappers = this.host.nodes;
        // Holders sharing no bit with 519 leave counters and masks untouched, the same filter used
        // in onViewAdded and onItemChanged.
        int i = holder.delegate.getFlags() & 519;
        if (i == 0) {
            return;
        }
        HashMap map = this.changeFlags;
        map.remove(holder);
        for (int c = wrappers.size() - 1; c >= 0; --c) {
            RegisteredNode wp = (RegisteredNode) wrappers.get(c);
            int prev = wp.nextIndex;
            // before is 1 only for a positive count, so a count of 1 falling to 0 passes the check
            // below, while 0 falling to -1 does not.
            int before = prev > 0 ? 1 : 0;
            int after = prev - 1;
            wp.nextIndex = after;
            if (before != 0 && after == 0) {
                ArrayList dynamicWrappers = wp.items;
                int s = dynamicWrappers.size() - 1;
                while (s >= 0) {
                    throw CodeUtils.listIndexError(s, dynamicWrappers);
                }
            }
        }
    }

    @Override
    public final void onViewAdded(ItemViewHolder holder) {
        ArrayList wrappers = this.host.nodes;
        int i = holder.delegate.getFlags() & 519;
        if (i == 0) {
            return;
        }
        for (int c = wrappers.size() - 1; c >= 0; --c) {
            RegisteredNode tag = (RegisteredNode) wrappers.get(c);
            tag.nextIndex++;
        }
    }

    @Override
    public final InsetsSnapshot onApplyInsets(InsetsSnapshot insets, List invalidatedItems) {
        ArrayList wrappers = this.host.nodes;
        // Edges start at 1.0f; for a holder with mask 5, the left and right edges take that
        // holder's getSize().
        RectF boundChanges = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        // Walking from the end means that when two holders set the same edge, the one earlier in
        // the list wins.
        for (int i = invalidatedItems.size() - 1; i >= 0; --i) {
            ItemViewHolder holder = (ItemViewHolder) invalidatedItems.get(i);
            Integer flags = (Integer) this.changeFlags.get(holder);
            if (flags != null) {
                int v = flags.intValue();
                float boundValue = holder.delegate.getSize();
                if ((v & 1) != 0) {
                    boundChanges.left = boundValue;
                }
                if ((v & 2) != 0) {
                    boundChanges.top = boundValue;
                }
                if ((v & 4) != 0) {
                    boundChanges.right = boundValue;
                }
                if ((v & 8) != 0) {
                    boundChanges.bottom = boundValue;
                }
            }
        }
        Bounds limitBounds = insets.impl.get(519);
        Bounds contentBounds = insets.impl.get(64);
        Bounds.checkBounds(limitBounds, contentBounds);
        for (int i = wrappers.size() - 1; i >= 0; --i) {
            ArrayList dynamicWrappers = ((RegisteredNode) wrappers.get(i)).items;
            int j = dynamicWrappers.size() - 1;
            while (j >= 0) {
                throw CodeUtils.listIndexError(j, dynamicWrappers);
            }
        }
        return insets;
    }

    @Override
    public final SizedMemoryCache onItemChanged(ItemViewHolder holder, SizedMemoryCache moveEvent) {
        if ((holder.delegate.getFlags() & 519) != 0) {
            Bounds b1 = (Bounds) moveEvent.newBounds;
            Bounds b0 = (Bounds) moveEvent.oldBounds;
            // For example, if only left and bottom differ, the mask is 1 | 8 = 9.
            int mask = b1.left != b0.left ? 1 : 0;
            if (b1.top != b0.top) {
                mask |= 2;
            }
            if (b1.right != b0.right) {
                mask |= 4;
            }
            if (b1.bottom != b0.bottom) {
                mask |= 8;
            }
            this.changeFlags.put(holder, mask);
        }
        return moveEvent;
    }
}
