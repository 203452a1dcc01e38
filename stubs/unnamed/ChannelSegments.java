// Stand-in for kotlinx.coroutines' internal BufferedChannel constants (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public final class ChannelSegments {
    public static final ChannelSegment emptySegment = new ChannelSegment(-1L, null, null, 3);
    public static final NamedSymbol CLOSED = new NamedSymbol("CHANNEL_CLOSED", 2);
}
