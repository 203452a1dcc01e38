// Stand-in for media3's internal ExoPlayerImpl: only the members this code calls.
package unnamed;

public class PlayerHost {
    public EventDispatcher eventDispatcher;
}
