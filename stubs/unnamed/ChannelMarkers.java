// Stand-in for kotlinx.coroutines' internal channel marker symbols: only the members this code reads.
package unnamed;

public final class ChannelMarkers {

    /** Stands where a channel slot holds no element. */
    public static final NamedSymbol EMPTY = new NamedSymbol("EMPTY", 0);

    private ChannelMarkers() {
    }
}
