// Stand-in for okio's File.toOkioPath() as the library copies name it (library code, not rebuilt).
package unnamed;

import java.io.File;
import okio.Path;

public final class DirectoryFactory {
    private DirectoryFactory() {
    }

    public static Path of(File file) {
        return Path.get(file);
    }
}
