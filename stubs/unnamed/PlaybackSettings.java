// Stand-in for a media3 internal settings object handed to PlaybackConfig: no members are called here.
package unnamed;

public class PlaybackSettings {
}
