package unnamed;

import java.io.File;

/** An audio download that completed into this file. */
public final class CacheFileResult extends ErrorBase {
    public final File file;

    public CacheFileResult(File file) {
        this.file = file;
    }
}
