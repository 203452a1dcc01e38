// Stand-in for coil's ImageSource as the library copies name it (library code, not rebuilt): a
// file path on a file system, with an optional disk-cache key and closeable.
package unnamed;

import java.io.Closeable;
import okio.FileSystem;
import okio.Path;

public final class ImageRequest {
    public final Path file;
    public final FileSystem fileSystem;
    public final String diskCacheKey;
    public final Closeable closeable;

    public ImageRequest(Path file, FileSystem fileSystem, String diskCacheKey, Closeable closeable) {
        this.file = file;
        this.fileSystem = fileSystem;
        this.diskCacheKey = diskCacheKey;
        this.closeable = closeable;
    }
}
