// Stand-in for CameraX's camera presence provider (the source that reports cameras coming and going): only the members this code calls.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraPresenceSession {
    /** The listeners told when the set of cameras changes. */
    public final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    /** The provider the session was last attached to. */
    public volatile ActivityBinding attachedTo;
}
