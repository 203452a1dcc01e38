/*
 * Drag-and-drop handler for RecyclerView lists, serving two screens chosen by kind. Kind 0
 * reorders menu actions in CustomizeMenuActivity across a visible and a hidden section; any other
 * kind reorders home tiles in MainActivity, but only while its adapter is in editing mode.
 * ItemTouchHelper calls getMovementFlags to allow a drag, then canDropOver and onMove as the item
 * passes targets, and clearView on release. On release, kind 0 saves the menu when onMove set
 * orderChanged, and other kinds save the tile order. The activity field is cast to the screen that
 * matches kind, so the two constructor arguments must agree.
 */
package unnamed;

import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.CustomizeMenuActivity;

import java.util.ArrayList;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

  public final int kind;
  public final ContextHolder activity;

  public ItemTouchCallback(ContextHolder activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public boolean canDropOver(RecyclerView recyclerView, 
      ViewHolder current, ViewHolder target) {
    if (kind != 0) {
      return super.canDropOver(recyclerView, current, target);
    }
    int fromPos = current.getAdapterPosition();
    int toPos = target.getAdapterPosition();
    // -1 is RecyclerView.NO_POSITION, reported for a holder without a current adapter position;
    // such a pair is never a valid drop.
    if (fromPos == -1 || toPos == -1) return false;

    CustomizeMenuActivity act = (CustomizeMenuActivity) activity;
    MenuAdapter adapter = act.adapter;
    if (adapter == null) {
      Checks.throwUninitialized("adapter");
      throw null;
    }

    if (adapter.getItem(fromPos) == null) return false;

    PositionRange visibleRange = adapter.getVisibleRange();
    // Inclusive range check for whether the dragged item currently sits in the visible section.
    boolean isVisible = visibleRange.first <= fromPos && fromPos <= visibleRange.last;

    // Positions 0 and getVisibleCount() are the two rows getMovementFlags refuses to drag.
    // Dropping on position 0 is allowed only for items already in the visible range, and on
    // getVisibleCount() only for items outside it; any other target must hold an item.
    if (toPos == 0) {
      return isVisible;
    } else {
      if (toPos == adapter.getVisibleCount()) {
        return !isVisible;
      } else {
        return adapter.getItem(toPos) != null;
      }
    }
  }

  @Override
  public final boolean onMove(RecyclerView recyclerView, 
      ViewHolder current, ViewHolder target) {
    if (kind != 0) {
      HomeShortcutAdapter tileAdapter = ((MainActivity) activity).dataSource;
      if (tileAdapter != null && tileAdapter.editing) {
        int type = current.getItemViewType();
        // Holders with view types 1 to 5 are neither dragged nor accepted as targets; only other
        // types move.
        if (type != 1 && type != 2 && type != 3 && type != 4 && type != 5) {
          int targetType = target.getItemViewType();
          if (targetType != 1 && targetType != 2 && targetType != 3 && targetType != 4 && targetType != 5) {
            int fromPos = current.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            if (fromPos != -1 && toPos != -1 && fromPos != toPos) {
              // Tiles start after the first four adapter positions.
              int from = fromPos - 4;
              int to = toPos - 4;
              // Both shifted indexes must lie inside items. For example, adapter positions 6 and 9
              // move items[2] to index 5.
              if (from >= 0 && from < tileAdapter.items.size() && to >= 0 && to < tileAdapter.items.size()) {
                // The list is copied and the field reassigned rather than edited in place;
                // notifyItemMoved then animates just this one move.
                ArrayList list = CollectionUtils.copyOf(tileAdapter.items);
                list.add(to, list.remove(from));
                tileAdapter.items = list;
                tileAdapter.notifyItemMoved(fromPos, toPos);
                return true;
              }
            }
          }
        }
      }
      return false;
    }

    CustomizeMenuActivity act = (CustomizeMenuActivity) activity;
    int fromPos = current.getAdapterPosition();
    int toPos = target.getAdapterPosition();
    if (fromPos == -1 || toPos == -1) return false;

    MenuAdapter adapter = act.adapter;
    if (adapter == null) {
      Checks.throwUninitialized("adapter");
      throw null;
    }

    if (fromPos == toPos) return false;

    MenuAction item = (MenuAction) adapter.getItem(fromPos);
    if (item == null) return false;

    // Flatten both sections into one list, each preceded by its header.
    java.util.List list = SingletonList.builder();
    list.add(VisibleHeader.INSTANCE);
    for (Object action : adapter.visibleItems) {
      list.add(new MenuEntry((MenuAction) action));
    }
    list.add(HiddenHeader.INSTANCE);
    for (Object action : (ArrayList) adapter.hiddenItems) {
      list.add(new MenuEntry((MenuAction) action));
    }
    // Index 0 is the visible header, the visible actions follow, then the hidden header and the
    // hidden actions, so fromPos and toPos index this copy directly.
    ArrayList<ListEntry> copy = CollectionUtils.copyOf(SingletonList.build(list));

    if (fromPos >= 0 && fromPos < copy.size()) {
      copy.remove(fromPos);
      // The item is removed first, then reinserted at toPos clamped to the shortened list. With 6
      // entries, moving 2 to 5 leaves 5 entries after removal and inserts at index 5, the end.
      int insertPos = ClampUtil.clamp(toPos, 0, copy.size());
      copy.add(insertPos, new MenuEntry(item));

      ArrayList<MenuAction> newVisible = new ArrayList<>();
      ArrayList<MenuAction> newHidden = new ArrayList<>();
      // This flag is true after HiddenHeader and false after VisibleHeader; a true value routes an
      // entry into newHidden.
      boolean inVisibleSection = false;

      for (ListEntry entry : copy) {
        if (Checks.areEqual(entry, VisibleHeader.INSTANCE)) {
          inVisibleSection = false;
        } else if (Checks.areEqual(entry, HiddenHeader.INSTANCE)) {
          inVisibleSection = true;
        } else if (entry instanceof MenuEntry) {
          MenuAction action = ((MenuEntry) entry).action;
          if (inVisibleSection) {
            newHidden.add(action);
          } else {
            newVisible.add(action);
          }
        } else {
          // An entry of any other type ends the walk through ExceptionThrower.throwInternalError.
          ExceptionThrower.throwInternalError();
          return false;
        }
      }

      // The hidden range is captured before the lists are replaced below, so it describes the
      // layout the drag started from.
      PositionRange oldHiddenRange = adapter.getHiddenRange();
      boolean wasHidden = oldHiddenRange.first <= fromPos && fromPos <= oldHiddenRange.last;
      boolean nowVisible = newVisible.contains(item);

      adapter.visibleItems = new ArrayList<>(newVisible);
      adapter.hiddenItems = new ArrayList<>(newHidden);

      // Recomputes the item's adapter position. A visible index gets +1 to skip the first header,
      // and a hidden index also skips getVisibleCount(): hidden index 0 with getVisibleCount() 5
      // gives position 6.
      int newPos = -1;
      int idx = adapter.visibleItems.indexOf(item);
      if (idx >= 0) {
        newPos = idx + 1;
      } else {
        idx = adapter.hiddenItems.indexOf(item);
        if (idx >= 0) {
          newPos = idx + 1 + adapter.getVisibleCount();
        }
      }

      if (newPos == -1) return false;

      // wasHidden equals nowVisible exactly when the item crossed sections; then the whole adapter
      // is refreshed. Otherwise a single move is notified, and only if the position changed. Both
      // paths set orderChanged so that clearView saves the menu.
      if (wasHidden == nowVisible) {
        adapter.refresh();
        act.orderChanged = true;
        return true;
      } else if (newPos != fromPos) {
        adapter.delegate.notifyMoved(fromPos, newPos);
        act.orderChanged = true;
        return true;
      }
    }

    return false;
  }

  @Override
  public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
    // actionState 2 is ItemTouchHelper.ACTION_STATE_DRAG. Only kind 0 reacts, with haptic constant
    // 0 (LONG_PRESS) and an 8 percent scale-up that clearView reverses.
    if (kind == 0 && actionState == 2) {
      if (viewHolder != null && viewHolder.itemView != null) {
        viewHolder.itemView.performHapticFeedback(0);
      }
      if (viewHolder != null && viewHolder.itemView != null) {
        ViewPropertyAnimator animator = viewHolder.itemView.animate();
        if (animator != null) {
          animator.scaleX(1.08f).scaleY(1.08f).setDuration(80L).start();
        }
      }
    }
  }

  @Override
  public final int getMovementFlags(RecyclerView recyclerView, ViewHolder vholder) {
    if (kind != 0) {
      HomeShortcutAdapter tileAdapter = ((MainActivity) activity).dataSource;
      if (tileAdapter != null && tileAdapter.editing) {
        int type = vholder.getItemViewType();
        if (type != 1 && type != 2 && type != 3 && type != 4 && type != 5) {
          // 983055 equals makeMovementFlags(UP|DOWN|LEFT|RIGHT, 0): the item can be dragged in any
          // direction and never swiped.
          return 983055;
        }
      }
      return 0;
    }

    CustomizeMenuActivity act = (CustomizeMenuActivity) activity;
    if (!act.dragEnabled) return 0;

    int flags = 983055;
    MenuAdapter adapter = act.adapter;
    if (adapter == null) {
      Checks.throwUninitialized("adapter");
      throw null;
    }

    int pos = vholder.getAdapterPosition();
    // Rows at positions 0 and getVisibleCount() get no flags, so they can never be picked up.
    return (pos == 0 || pos == adapter.getVisibleCount()) ? 0 : flags;
  }

  @Override
  public final void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    if (kind != 0) {
      MainActivity main = (MainActivity) activity;
      HomeShortcutAdapter tileAdapter = main.dataSource;
      if (tileAdapter != null && tileAdapter.editing) {
        // Tile order is persisted once per drag, on release, from the items list that onMove
        // rebuilt.
        main.saveTileOrder(tileAdapter.items);
      }
      return;
    }
    // Restores the 1.08 scale applied in onSelectedChanged.
    viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80L).start();
    CustomizeMenuActivity act = (CustomizeMenuActivity) activity;

    // orderChanged is not reset in this method, so it stays set after the save.
    if (act.orderChanged) {
      act.saveMenu();
    }
  }

  @Override
  public final void onSwiped(ViewHolder viewHolder, int direction) {
    // Swiping is not handled.
  }
}
