/*
 * Hands out its file only on the first takeFile call; every later call returns null.
 */
package unnamed;

import java.io.File;

public final class OneShotFile extends FileSource {

    public boolean taken;

    @Override
    public final File takeFile() {
        if (this.taken) {
            return null;
        }
        this.taken = true;
        return this.file;
    }

    public OneShotFile(File file) {
        super(file);
    }
}
