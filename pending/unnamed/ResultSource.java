package unnamed;

/**
 * Each method either resolves a result from a request or context, or returns the default
 * SourceFlow.
 */
public interface ResultSource {
    Object resolveByRequest(SuspendFunction2 request, Continuation2 continuation);

    Object resolveFirst(Continuation2 continuation);

    Object resolveSecond(AuthFlowCoroutine coroutine);

    SourceFlow getDefaultSource();

    Object resolveWithContext(ListSuspendCall listCall, Continuation2 continuation);
}
