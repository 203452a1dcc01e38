package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Two AtomicReferences held together (kind 28: the ad blocker's parsed rules and what is derived from them). */
public final class PreferenceCache {
    public final int kind;
    public final Object primary = new AtomicReference();
    public final Object secondary = new AtomicReference();

    public PreferenceCache(int kind) {
        this.kind = kind;
    }
}
