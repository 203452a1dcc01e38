// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.content.Context;

public abstract class BaseLoader {
    public final Context context;
    public final PreferenceCache preferenceCache;
    public final Dispatcher dispatcher;
    public final Listener listener;

    public BaseLoader(Context context, PreferenceCache preferenceCache, Dispatcher dispatcher, Listener listener) {
        this.context = context;
        this.preferenceCache = preferenceCache;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    public final SearchTask runRequest(int kind, Object request) {
        return new SearchTask(kind, request);
    }
}
