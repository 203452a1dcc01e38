// Stand-in for a library-internal completion callback.
package unnamed;

public interface CompletionCallback {
    void complete(Object result);

    void fail(Exception error);
}
