package unnamed;

import android.view.View;

import dev.qki.browser.data.BookmarkEntity;

/** Click on a bookmark row (kind 0: open callback) or on its delete button (kind 1): hands on the bookmark's URL. */
public final class BookmarkClickListener implements View.OnClickListener {
    public final BrowserListAdapter adapter;
    public final BookmarkEntity item;
    public final int kind;

    public BookmarkClickListener(BrowserListAdapter adapter, BookmarkEntity item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ItemCallback callback = (ItemCallback) (kind == 0 ? adapter.items : adapter.extra);
        callback.invoke(item.url);
    }
}
