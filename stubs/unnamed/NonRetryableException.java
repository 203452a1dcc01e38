// Stand-in for media3's ParserException as the library copies name it (library code, not
// rebuilt): only the members they call.
package unnamed;

import java.io.IOException;

public class NonRetryableException extends IOException {
    public NonRetryableException(String message) {
        super(message);
    }

    public static NonRetryableException createMalformed(String message) {
        return new NonRetryableException(message);
    }
}
