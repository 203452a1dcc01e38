/*
 * Declares an abstract contract for indexed buffer reading and writing, seeking, range, size and
 * mode settings, region drawing and value lookups; no implementation appears here, so each
 * method's meaning is fixed by the implementing classes.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferCodec {
    Object getInput();
    void setSize(int width, int height);
    void readBuffer(int index, ByteBuffer buffer);
    void seekTo(long position, long size, int mode);
    int getCount();
    void writeBuffer(int index, ByteBuffer buffer);
    void setRange(int offset, int count);
    void setFlags(int flags);
    Object getOutput();
    void setLimit(int limit);
    void drawRegion(int x1, int y1, int x2, int y2, int color);
    int computeValue(int index, int maxIndex, int defaultValue);
    boolean isReady();
    void setMode(int mode);
    void flush();
    Object getState();
    void release();
    int indexOf(int value, int startIndex);
}
