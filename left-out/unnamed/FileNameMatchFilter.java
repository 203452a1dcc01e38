// Left out of the build: both kinds call compiler-made lambda bodies (Crashlytics FileStore.a, legado FileUtils.c)
// that no code or jar has (Crashlytics is not a dependency); nothing constructs this filter.
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import io.legado.app.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;

/**
 * Filename filter whose test is chosen by kind; argument must match that kind's type.
 */
public final class FileNameMatchFilter implements FilenameFilter {
    public final int kind;
    public final Serializable argument;

    public FileNameMatchFilter(int i, Serializable serializable) {
        this.kind = i;
        this.argument = serializable;
    }

    @Override
    public final boolean accept(File file, String string) {
        Serializable serializable = this.argument;
        // Kind 0 expects a String argument; every other kind expects a String[], or the cast
        // throws ClassCastException.
        switch (this.kind) {
            default: {
                return FileUtils.c((String[]) serializable, file, string);
            }
            case 0: {
                return FileStore.a((String) serializable, file, string);
            }
        }
    }
}
