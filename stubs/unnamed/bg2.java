// Stand-in for Gson's JsonSyntaxException/IO failure type as the library copies in unnamed name it (library code, not
// rebuilt): the failure a read may declare.
package unnamed;

import java.io.IOException;

public class bg2 extends IOException {
    public bg2(String message) {
        super(message);
    }
}
