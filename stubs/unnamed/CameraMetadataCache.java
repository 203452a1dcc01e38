// Stand-in for camera-pipe's Camera2MetadataCache (not served): only the members this code calls.
package unnamed;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class CameraMetadataCache {
    /** Metadata by camera id; guarded by the map itself. */
    public final HashMap<String, CameraInfoHolder> metadataCache = new HashMap<>();
    public final CameraThreads threads = new CameraThreads();

    /** Stand-in for camera-pipe's Threads: the dispatcher camera metadata is loaded on. */
    public static class CameraThreads {
        public final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    }
}
