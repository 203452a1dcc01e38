// Stand-in for the owner of a suspended read in the library copies in unnamed (library code, not rebuilt):
// only the member they call (re-enter the read with its continuation).
package unnamed;

import kotlin.coroutines.Continuation;

public interface ReadOwner {
    Object read(Continuation continuation);
}
