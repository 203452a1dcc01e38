// Stand-in for media3's internal decoder input buffer (library code, not rebuilt, minified name kept):
// only the members the library copies call.
package unnamed;

import java.nio.ByteBuffer;

public class tp2 {
   public ByteBuffer k0;
}
