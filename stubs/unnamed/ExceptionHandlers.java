// Stand-in for kotlinx.coroutines' internal platformExceptionHandlers list (library code, not rebuilt): only the
// member the library copies in unnamed read; on Android it holds the pre-handler kotlinx ships for the platform.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ExceptionHandlers {
    public static final List handlers = Collections.singletonList(new UncaughtExceptionDispatcher());
}
