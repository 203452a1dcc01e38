package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Each method either resolves a result from a request or context, or returns the default
 * Flow.
 */
public interface ResultSource {
    Object resolveByRequest(Function2 request, Continuation continuation);

    Object resolveFirst(Continuation continuation);

    Object resolveSecond(Continuation coroutine);

    kotlinx.coroutines.flow.Flow getDefaultSource();

    Object resolveWithContext(Function1 listCall, Continuation continuation);

    Object resolve(ResultKey key);
}
