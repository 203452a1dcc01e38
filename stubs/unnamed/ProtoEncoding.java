// Stand-in for protobuf-lite's Internal constants: the charset strings are encoded in.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProtoEncoding() {
    }
}
