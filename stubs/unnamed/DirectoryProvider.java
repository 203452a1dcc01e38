// Stand-in for a library's directory provider (the directory files are opened under): only the members this code calls.
package unnamed;

import java.io.File;

public interface DirectoryProvider {
    File getDir();
}
