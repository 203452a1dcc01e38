// Stand-in for a media3-session controller's list of requested items.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ControllerSession {
    public final List<MediaItemHolder> items = new ArrayList<>();

    public MediaItemHolder findItem(Object item) {
        return items.contains(item) ? (MediaItemHolder) item : null;
    }

    public void removeItem(MediaItemHolder item) {
        items.remove(item);
    }

    public void addItem(MediaItemHolder item) {
        items.add(item);
    }
}
