// Stand-in for a library's static helpers around InterceptorChain: only the member this code calls.
package unnamed;

public final class ChainHelpers {
    private ChainHelpers() {
    }

    /** Marks the chain finished. */
    public static void finish(InterceptorChain chain, ChainContext t, int index, ChainOption option) {
        chain.finished = true;
    }
}
