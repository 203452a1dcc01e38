// Stand-in for concurrent-futures' CallbackToFutureAdapter.getFuture: hands a fresh completer to the callback.
package unnamed;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static CompleterFuture getFuture(Completer callback) {
        CompleterHandle handle = new CompleterHandle();
        CompleterFuture future = new CompleterFuture(handle);
        // The callback's class is the default tag and stays in place when apply returns null.
        handle.tag = callback.getClass();
        // An Exception thrown by the callback fails the returned future instead of leaving
        // getFuture.
        try {
            Object tag = callback.apply(handle);
            if (tag != null) {
                handle.tag = tag;
            }
        } catch (Exception e) {
            future.fail(e);
        }
        return future;
    }
}
