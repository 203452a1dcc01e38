package unnamed;

import android.view.View;

/**
 * Click on a list row or one of its buttons; kind says which list and what the two values are.
 * Kind 3: the speak button of a companion chat row (first the message, second the adapter).
 * Kind 4: a discover article card (first the adapter, second the article); kind 5: its account
 * views (first the account callback). Kind 12: a novel search row (first the adapter, second the
 * book). Kind 15: an omnibox suggestion (first the adapter, second the suggestion).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ItemClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((CompanionHost) ((BrowserListAdapter) second).items).speakMessage((ChatItem) first);
                return;
            case 4:
                ((ArticleCallback) ((BrowserListAdapter) first).items).invoke((DiscoverArticle) second);
                return;
            case 5:
                ((ArticleCallback) first).invoke((DiscoverArticle) second);
                return;
            case 12:
                ((ItemCallback) ((BrowserListAdapter) first).data).invoke(second);
                return;
            case 15:
                ((OmniboxCallback) ((BrowserListAdapter) first).data).onSuggestionClick(((SuggestionData) second).query);
                return;
            default:
                return;
        }
    }
}
