// Stand-in for media3 ExoPlayerImpl's audio sink listener: only the members this code calls.
package unnamed;

public class AudioSinkListener {
    public PlayerHolder player;
}
