// Stand-in for the media3 player that owns an analytics collector: only the members this code calls.
package unnamed;

public class PlayerContext {
    public EventDispatcher eventDispatcher;
}
