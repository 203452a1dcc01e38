// Stand-in for a media3-session batch of media ids.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemBatch {
    public final List<Object> b = new ArrayList<>();
}
