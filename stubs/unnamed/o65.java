// Stand-in for protobuf-lite's Schema: only g(message, writer), which writes a message's fields.
package unnamed;

import java.io.IOException;

public interface o65 {
    void g(Object message, Object writer) throws IOException;
}
