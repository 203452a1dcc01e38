// Stand-in for the option a library passes when finishing an InterceptorChain: only the constructor this code calls.
package unnamed;

public class ChainOption {
    public final int flags;

    public ChainOption(int flags) {
        this.flags = flags;
    }
}
