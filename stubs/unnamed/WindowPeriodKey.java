// Stand-in for the media3 event key of a load event: the window index and the media period.
package unnamed;

public class WindowPeriodKey {
    public int index;
    public SegmentInfo segment;
}
