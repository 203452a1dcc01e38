// Stand-in for EmojiCompatInitializer's background loader (it holds the context): only the members this code calls.
package unnamed;

import android.content.Context;

public class EmojiInitConfig {
    public Context context;
}
