/*
 * Handles clicks in the popup menu for one novel on the shelf of a NovelActivity. In both kinds,
 * item id 0 asks the view model to save the book with a false flag. For item id 1, kind 0 launches
 * NovelChaptersLoader in the view model's scope with the book URL and origin. Every other kind
 * asks the view model to download chapters for a one-element list holding the book. Any other item
 * id does nothing, and every click returns true, so the menu treats it as handled.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import android.view.MenuItem;
import android.widget.PopupMenu;

import dev.qki.browser.data.novel.NovelShelfEntity;
import dev.qki.browser.ui.novel.NovelActivity;

public final class NovelShelfMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final NovelShelfEntity book;
    public final NovelActivity activity;

    public NovelShelfMenuListener(NovelActivity novelActivity, NovelShelfEntity novelShelfEntity, int k) {
        kind = k;
        activity = novelActivity;
        book = novelShelfEntity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int kind = this.kind;
        NovelShelfEntity entity = book;
        NovelActivity novelActivity = activity;
        switch (kind) {
            case 0:
                int i = NovelActivity.MENU_GROUP;
                switch (menuItem.getItemId()) {
                    case 0:
                        novelActivity.getViewModel().saveBook(entity, false);
                        break;
                    case 1:
                        NovelViewModel viewModel = novelActivity.getViewModel();
                        String id = entity.bookUrl;
                        String url = entity.origin;
                        // These getClass calls throw NullPointerException when bookUrl or origin
                        // is null, so nothing is launched for an incomplete entry.
                        id.getClass();
                        url.getClass();
                        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new NovelChaptersLoader(viewModel, id, url, null, 1), 3);
                        break;
                }
                return true;
            default:
                int i2 = NovelActivity.MENU_GROUP;
                switch (menuItem.getItemId()) {
                    case 0:
                        novelActivity.getViewModel().saveBook(entity, false);
                        break;
                    case 1:
                        novelActivity.getViewModel().downloadChapters(SingletonList.of(entity));
                        break;
                }
                return true;
        }
    }
}
