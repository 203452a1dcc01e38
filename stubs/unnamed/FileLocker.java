// Stand-in for DataStore's internal multi-process file lock (library code, not rebuilt): only the member the
// library copies in unnamed call; it runs the block without a cross-process lock.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class FileLocker {
    public Object lock(Function1 block, Continuation continuation) {
        return block.invoke(continuation);
    }
}
