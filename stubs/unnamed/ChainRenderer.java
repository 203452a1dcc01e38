// Stand-in for a library's chain step callback (renders the current node of an InterceptorChain): only the member this code implements.
package unnamed;

public interface ChainRenderer {
    Object render(InterceptorChain interceptorChain, ChainContext t, int i);
}
