// Stand-in for DataStore's internal file storage connection (the store file, its codec, the context writes
// run in and its closed flag): only the members this code calls.
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.CoroutineContext;

public class TrackedScope {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final CoroutineContext context;
    public final File file;
    public final StreamCodec codec;

    public TrackedScope(CoroutineContext context, File file, StreamCodec codec) {
        this.context = context;
        this.file = file;
        this.codec = codec;
    }
}
