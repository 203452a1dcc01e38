// Stand-in for camera-pipe's stream info (a stream id with its outputs): only the members this code uses.
package unnamed;

import java.util.ArrayList;

public final class TrackInfo {
    public final int id;
    public final ArrayList entries;

    public TrackInfo(int id, ArrayList entries) {
        this.id = id;
        this.entries = entries;
    }
}
