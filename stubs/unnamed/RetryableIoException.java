// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.io.IOException;

public class RetryableIoException extends IOException {
    public RetryableIoException(String message) {
        super(message);
    }
}
