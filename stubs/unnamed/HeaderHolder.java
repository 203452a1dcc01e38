// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.Map;

/** Headers being edited, with a flag set once they are frozen. */
public class HeaderHolder extends RequestInput {
    public final FrozenFlag frozenFlag = new FrozenFlag();

    public HeaderHolder(Map headers, boolean frozen) {
        super(headers);
        if (frozen) {
            ((java.util.concurrent.atomic.AtomicBoolean) frozenFlag.flag).set(true);
        }
    }
}
