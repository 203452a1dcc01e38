// Stand-in for media3's MediaSource.MediaPeriodId: no members are called here.
package unnamed;

public class SegmentInfo {
}
