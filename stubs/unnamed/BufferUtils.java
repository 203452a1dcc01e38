// Stand-in for androidx.core's TypefaceCompatUtil.mmap: only the members this code calls.
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

public final class BufferUtils {
    /** Maps the font file behind the uri read-only; null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
