// Stand-in for media3's MediaSource.MediaPeriodId (library code, not rebuilt, minified name kept): no members are
// called.
package unnamed;

public class nn2 {
}
