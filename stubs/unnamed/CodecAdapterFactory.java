// Stand-in for media3's internal MediaCodecAdapter.Factory under the decompiled names: only the members this code calls.
package unnamed;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter createAdapter(Holder config) throws IOException;
}
