// Stand-in for emoji2's DefaultEmojiCompatConfig: finds the downloadable emoji font provider (Google Play services), which is not present here.
package unnamed;

import android.content.Context;

public final class FontProviderLoader {
    private FontProviderLoader() {
    }

    /** No emoji font provider is installed here, so there is no config. */
    public static FontProvider create(Context context) {
        return null;
    }
}
