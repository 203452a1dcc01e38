// Stand-in for media3-session's MediaItemsWithStartPosition: only the members this code calls.
package unnamed;

import java.util.List;

public class FocusChange {
    /** The media items (MediaEntry). */
    public List a;
    /** The start index; -1 starts without a position. */
    public int b;
    /** The start position in ms. */
    public long c;
}
