// Stand-in for okio's Path.DIRECTORY_SEPARATOR as the library copies name it (library code, not
// rebuilt).
package unnamed;

import okio.Path;

public final class DirectoryPath {
    public static final String ROOT = Path.DIRECTORY_SEPARATOR;

    private DirectoryPath() {
    }
}
