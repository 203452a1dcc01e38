// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler as the library copies in unnamed name it
// (library code, not rebuilt): only the member they implement.
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandlerElement {
    void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
