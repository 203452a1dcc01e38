// Stand-in for the EmojiCompat loader callback that hands the outcome on and then shuts the load executor down.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public class FontCallbackWrapper {
    public final EmojiCallback callback;
    public final ThreadPoolExecutor executor;

    public FontCallbackWrapper(EmojiCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            this.callback.onFailed(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
