/*
 * Handles a bookmark callback that receives the bookmark URL. Action 0 opens MainActivity with
 * that URL in the "extra_open_url" extra and finishes the bookmarks screen. Any other action
 * launches BookmarkDeleter for that URL in the activity's coroutine scope. It always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Intent;

import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.BookmarksActivity;
import kotlin.Unit;

public final class BookmarkClickHandler implements ItemCallback {
    public final int action;
    public final BookmarksActivity activity;

    public BookmarkClickHandler(BookmarksActivity bookmarksActivity, int i) {
        this.action = i;
        this.activity = bookmarksActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        BookmarksActivity bookmarksActivity = this.activity;
        // The argument must be a String, or the cast fails.
        String str = (String) obj;
        switch (i) {
            case 0:
                Intent intent = new Intent(bookmarksActivity, (Class<?>) MainActivity.class);
                intent.setFlags(603979776);
                intent.putExtra("extra_open_url", str);
                bookmarksActivity.startActivity(intent);
                bookmarksActivity.finish();
                break;
            default:
                Coroutines.launch(ActivityScope.of(bookmarksActivity), null, null, new BookmarkDeleter(bookmarksActivity, str, 1), 3);
                break;
        }
        return unit;
    }
}
