/*
 * Checks that CustomizeMenuActivity saves a reordered, partly hidden menu, and that both a
 * reopened screen and MainActivity's menu panel show that layout. drag lays out the list and calls
 * ItemTouchCallback.onMove with the view holders at two adapter positions. The save button then
 * stores the layout, which the test reads back by polling new screens.
 */
package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ItemTouchCallback;
import unnamed.MenuAction;

/** Menu items dragged to a new place or into the hidden list are saved and come back in that layout. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeMenuActivityTest {

    /**
     * Polls for up to 60 s while idling the main looper, then asserts the condition once more, so
     * a timeout fails the test.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; !condition.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.call());
    }

    private static CustomizeMenuActivity open() throws Exception {
        CustomizeMenuActivity screen = Robolectric.buildActivity(CustomizeMenuActivity.class).setup().get();
        await(() -> screen.loaded);
        return screen;
    }

    private static void drag(CustomizeMenuActivity screen, int from, int to) {
        RecyclerView list = screen.binding.getList();
        list.measure(0, 0);
        // The 100000 px height lets every row get a view holder; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.layout(0, 0, 1080, 100000);
        new ItemTouchCallback(screen, 0).onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }

    @Test
    public void reorderedAndHiddenItemsAreSavedAndReloaded() throws Exception {
        CustomizeMenuActivity screen = open();
        List<MenuAction> visible = new ArrayList<>(screen.adapter.visibleItems);
        MenuAction first = visible.get(0), second = visible.get(1), third = visible.get(2);
        drag(screen, 1, 2); // swap the first two visible items
        // first, now at position 2, moves to position visible.size() + 1. That leaves second and
        // third at the top of the visible list and first as the top hidden item.
        drag(screen, 2, visible.size() + 1); // the (new) second one goes under the "hidden" header
        screen.binding.getSaveButton().performClick();

        await(() -> {
            // A fresh screen is built on each round, so the check reads the saved layout rather
            // than the first screen's state.
            CustomizeMenuActivity again = open();
            return again.adapter.visibleItems.subList(0, 2).equals(List.of(second, third))
                    && again.adapter.hiddenItems.get(0) == first;
        });
        // The browser window's menu follows the saved layout.
        dev.qki.browser.MainActivity main = Robolectric.buildActivity(dev.qki.browser.MainActivity.class).setup().get();
        await(() -> {
            android.view.ViewGroup panel = main.binding.menuPanel;
            // The panel's last child holds the rows. The first two buttons of its first row must
            // show the first two visible actions.
            android.view.ViewGroup firstRow = (android.view.ViewGroup) ((android.view.ViewGroup) panel.getChildAt(panel.getChildCount() - 1)).getChildAt(0);
            // Button text is the action's name lower-cased with underscores turned to spaces, so a
            // name A_B reads "a b".
            return ((android.widget.Button) firstRow.getChildAt(0)).getText().toString().equals(second.name().toLowerCase().replace('_', ' '))
                    && ((android.widget.Button) firstRow.getChildAt(1)).getText().toString().equals(third.name().toLowerCase().replace('_', ' '));
        });
    }
}
