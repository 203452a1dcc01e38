// Stand-in for a library listener wrapper that forwards a result list or a failure to its callback.
package unnamed;

import java.util.List;

public class ResultListener4 {
    public Callback callback;

    /** Receives the outcome. */
    public interface Callback {
        void onResult(List results);

        void onError(Throwable error);
    }
}
