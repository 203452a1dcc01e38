// Stand-in for kotlinx.coroutines' Channel.Factory (library code, not rebuilt): only the member the
// library copies in unnamed use.
package unnamed;

public final class ChannelFactory {
    public static final ChannelFactory INSTANCE = new ChannelFactory();

    private ChannelFactory() {
    }
}
