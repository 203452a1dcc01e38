// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileErrorFactory {
    private FileErrorFactory() {
    }

    /** An IOException naming the file, with the cause kept. */
    public static IOException create(File file, IOException cause) {
        return new IOException(file.getPath(), cause);
    }
}
