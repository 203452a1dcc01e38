// Stand-in for the coroutine scope type the decompiled code names TaskScope (a kotlinx CoroutineScope).
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
