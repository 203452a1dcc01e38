// Stand-in for media3's Timeline.Window (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class TimelineWindow {
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}
