// Stand-in for a library's interceptor chain: only the members this code calls.
package unnamed;

public class InterceptorChain {
    public Node current;
    public boolean skipping;
    public boolean finished;

    public boolean isSkipping() {
        return skipping;
    }

    /** Passes control to the handler. */
    public Object proceed(ChainContext t, ChainHandler handler) {
        return handler.handle(this, t);
    }
}
