// Stand-in for a library's handler that an InterceptorChain passes control to: only the member this code calls.
package unnamed;

public interface ChainHandler {
    Object handle(InterceptorChain chain, ChainContext t);
}
