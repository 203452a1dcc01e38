// Stand-in for a media3 internal playback-state tracker that PlaybackEngine creates: no members are called here.
package unnamed;

public class StateTracker {
}
