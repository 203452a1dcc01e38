// Stand-in for media3's ParserException (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.io.IOException;

public class MediaParseException extends IOException {
    public MediaParseException(String message) {
        super(message);
    }
}
