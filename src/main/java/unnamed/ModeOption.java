package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A state function setting one flag: kind 0 the music player's playing flag (PlaybackSnapshot);
 * 1-3 a site's override (SiteOverride, null treated as empty): 3 JavaScript.
 */
public final class ModeOption<T> implements Function1<T, T> {
    private final int kind;
    private final boolean flag;

    public ModeOption(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T invoke(T state) {
        if (kind == 0) {
            return (T) PlaybackSnapshot.copy((PlaybackSnapshot) state, null, null, flag, 0L, 0L, false, false, null, null, 1011);
        }
        SiteOverride site = state == null ? new SiteOverride(null, null, null, null) : (SiteOverride) state;
        // SiteOverride holds no DOM-storage or cookie field, so kinds 1 and 2 leave it as it is.
        return (T) (kind == 3 ? SiteOverride.copy(site, null, flag, null, null, 13) : site);
    }
}
