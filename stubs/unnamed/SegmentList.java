// Stand-in for the media period list media3 reports on a queue update.
package unnamed;

import java.util.ArrayList;

public class SegmentList extends ArrayList<Object> {
}
