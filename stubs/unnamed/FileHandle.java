// Stand-in for a library-internal handle on a file under a directory (the decompiled code names it FileHandle): only the members this code calls.
package unnamed;

import java.io.File;

public class FileHandle {
    public final File dir;
    public final File file;

    public FileHandle(File dir, File file) {
        this.dir = dir;
        this.file = file;
    }
}
