// Stand-in for kotlinx.coroutines' internal ChannelSegment (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class ChannelSegment {
    public final long id;
    public final ChannelSegment prev;
    public final ProgressCallback channel;
    public int pointers;

    public ChannelSegment(long id, ChannelSegment prev, ProgressCallback channel, int pointers) {
        this.id = id;
        this.prev = prev;
        this.channel = channel;
        this.pointers = pointers;
    }
}
