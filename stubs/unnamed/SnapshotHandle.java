// Stand-in for coil's DiskCache snapshot wrapper around a DiskLruCache snapshot.
package unnamed;

public class SnapshotHandle {
    public final CacheSnapshot snapshot;

    public SnapshotHandle(CacheSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
