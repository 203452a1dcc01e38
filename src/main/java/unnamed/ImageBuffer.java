/*
 * Holds either image planes, set by the varargs constructor, or a growable byte array that write
 * appends to while started is true. getSize reads a size from Metadata and swaps it when the
 * combined orientation is a quarter turn.
 */
package unnamed;

import android.util.Size;

import java.io.Serializable;
import java.util.Arrays;

public final class ImageBuffer {

    public Serializable data;

    public static final byte[] START_CODE = {0, 0, 1};

    public int writeOffset;

    public int rotation;

    public boolean started;

    public ImageBuffer(Plane... planes) {
        this.writeOffset = -1;
        this.rotation = -1;
        this.started = false;
        this.data = planes;
    }

    public Size getSize(Metadata metadata) {
        boolean horizontalFlip = false;
        int rotation = metadata.getInt(0);
        Size size = (Size) metadata.get(Metadata.SIZE, null);
        int flip = this.rotation;
        if (size != null) {
            // Orientation.combine gets the metadata rotation in degrees, writeOffset, and whether
            // the rotation field equals 1. A result of 90 or 270 swaps width and height; a null
            // size is returned unchanged.
            int combinedDegrees = Orientation.combine(Orientation.toDegrees(rotation), this.writeOffset, 1 == flip ? true : horizontalFlip);
            if (combinedDegrees == 90 || combinedDegrees == 270) {
                return new Size(size.getHeight(), size.getWidth());
            }
        }
        return size;
    }

    /**
     * length acts as an end index: it copies length minus offset bytes from src, starting at
     * offset, and data must hold a byte[]. Example: with a 10-byte buffer, writeOffset 8, offset 2
     * and length 6, it copies 4 bytes, needs 12 and grows the buffer to 24.
     */
    public void write(final byte[] src, final int offset, int length) {
        if (!started) return;
        int srcLength = length - offset;
        byte[] buffer = (byte[]) this.data;
        if (buffer.length < this.writeOffset + srcLength) {
            buffer = Arrays.copyOf(buffer, (this.writeOffset + srcLength) * 2);
            this.data = buffer;
        }
        System.arraycopy(src, offset, buffer, this.writeOffset, srcLength);
        this.writeOffset += srcLength;
    }

    public ImageBuffer() {
    }
}
