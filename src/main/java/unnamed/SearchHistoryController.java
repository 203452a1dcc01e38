/*
 * Shows past search terms as removable chips inside a container view. items holds the terms to
 * show, shownItems the list the chips were last built from, and visible says whether the panel
 * should appear. update brings the views in line with these fields. The chip taps, close icons and
 * clear button get listeners built with this controller, and hide removes any pending hideRunnable
 * before hiding.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dev.qki.browser.R;

import java.util.List;

public final class SearchHistoryController {
    public final View container;
    public final ChipGroup chipGroup;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function0 onClear;
    public final ActionRunnable2 hideRunnable;
    public List items;
    public List shownItems;
    public boolean visible;

    public SearchHistoryController(View container, ChipGroup chipGroup, View clearButton, Function1 onSelect, Function1 onRemove, Function0 onClear) {
        this.container = container;
        this.chipGroup = chipGroup;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onClear = onClear;
        List emptyList = f61.X;
        this.items = emptyList;
        this.shownItems = emptyList;
        this.hideRunnable = new ActionRunnable2(this, 15);
        clearButton.setOnTouchListener(new HistoryTouchListener(this, 1));
        clearButton.setOnClickListener(new ClickAction(this, 14));
    }

    public final void cancelHide() {
        this.container.removeCallbacks(this.hideRunnable);
    }

    public final boolean hide() {
        cancelHide();
        // Returns false only when both the flag and the view say hidden (0 is View.VISIBLE);
        // otherwise it clears the flag, lets update hide the panel, and returns true.
        if (!this.visible && this.container.getVisibility() != 0) {
            return false;
        }
        this.visible = false;
        update();
        return true;
    }

    public final void update() {
        boolean z = true;
        // The panel shows only when visible is set and items is non-empty; 0 and 8 are
        // View.VISIBLE and View.GONE.
        if (!this.visible || this.items.isEmpty()) {
            z = false;
        }
        int i2 = z ? 0 : 8;
        this.container.setVisibility(i2);
        ChipGroup chipGroup = this.chipGroup;
        if (!z) {
            // While hidden, chips are removed only if some were built, and resetting shownItems
            // makes the next showing rebuild them.
            if (!this.shownItems.isEmpty()) {
                chipGroup.removeAllViews();
                this.shownItems = f61.X;
                return;
            }
            return;
        }
        // When j22.a(items, shownItems) is true, the current chips are kept and nothing is
        // rebuilt.
        if (j22.a(this.items, this.shownItems)) {
            return;
        }
        this.shownItems = this.items;
        chipGroup.removeAllViews();
        Context context = chipGroup.getContext();
        for (String text : (List<String>) this.items) {
            Chip chip = new Chip(context);
            chip.setText(text);
            chip.setCloseIconVisible(true);
            chip.setCheckable(false);
            chip.setClickable(true);
            // Chips are clickable but not focusable, so a tap fires the click straight away
            // instead of first moving focus.
            chip.setFocusable(false);
            chip.setFocusableInTouchMode(false);
            chip.setCloseIconContentDescription(context.getString(R.string.search_history_remove));
            chip.setOnTouchListener(new HistoryTouchListener(this, 0));
            // Each chip's two listeners capture that chip's own text: variant 0 handles a tap on
            // the chip, variant 1 a tap on its close icon.
            chip.setOnClickListener(new HistoryChipListener(this, text, 0));
            chip.setOnCloseIconClickListener(new HistoryChipListener(this, text, 1));
            chipGroup.addView(chip);
        }
    }
}
