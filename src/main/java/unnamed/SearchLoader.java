/*
 * Loader that wraps a text in a SearchQuery built with false as its second argument and submits it
 * through the inherited runRequest, passing 0 as the first argument.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public final class SearchLoader
extends BaseLoader {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Pair.create(new IntBox(25), Optional.wrap(null));
    }

    public SearchLoader(Context context, PreferenceCache preferenceCache, Dispatcher dispatcher, Listener listener) {
        super(context, preferenceCache, dispatcher, listener);
    }

    public final SearchTask search(String text) {
        RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.query = new SearchQuery(text, false);
        return this.runRequest(0, requestBuilder.build());
    }
}
