// Stand-in for kotlinx.coroutines' SendChannel as the library copies in unnamed name it (library code, not
// rebuilt): only the member they call (send a value, suspending on the continuation).
package unnamed;

import kotlin.coroutines.Continuation;

public interface Interceptor {
    Object intercept(Continuation continuation, Object value);
}
