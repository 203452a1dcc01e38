// Stand-in for media3's MediaSource.MediaPeriodId: no members are called.
package unnamed;

public class MediaPeriodKey {
}
