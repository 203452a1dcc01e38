// Stand-in for the default file system the library copies read (okio's FileSystem.SYSTEM, library
// code, not rebuilt).
package unnamed;

import okio.FileSystem;

public final class Sizes {
    public static final FileSystem ORIGINAL = FileSystem.SYSTEM;

    private Sizes() {
    }
}
