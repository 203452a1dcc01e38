/*
 * Discards every byte. The array writes still throw on a null array, and the ranged write throws
 * IndexOutOfBoundsException for an out-of-range span, for example off 2 with len 5 on a 4-byte
 * array.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    public NullOutputStream() {
    }

    @Override
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override
    public final void write(byte[] bArr, int off, int len) {
        bArr.getClass();
        Preconditions.checkPositionIndexes(off, len + off, bArr.length);
    }

    @Override
    public final void write(int i) {
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
