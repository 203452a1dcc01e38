// Stand-in for kotlinx.coroutines' Channel.Factory (library code, not rebuilt): only the member the
// library copies in pending/ use.
package unnamed;

public final class ChannelFactory {
    public static final ChannelFactory INSTANCE = new ChannelFactory();

    private ChannelFactory() {
    }
}
