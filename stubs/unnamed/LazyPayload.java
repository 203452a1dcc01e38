// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import kotlin.jvm.functions.Function0;

/** Initializer of a lazy value: it supplies itself. */
public final class LazyPayload implements Function0 {
    @Override
    public Object invoke() {
        return this;
    }
}
