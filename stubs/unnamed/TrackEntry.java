// Stand-in for camera-pipe's output config of a stream: only the members this code uses.
package unnamed;

public final class TrackEntry {
    public final int id;

    public TrackEntry(int id) {
        this.id = id;
    }
}
