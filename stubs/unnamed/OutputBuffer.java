// Stand-in for media3's DecoderOutputBuffer as the library copies name it (library code, not rebuilt):
// only the members they call; release hands the buffer to its owner when one is set.
package unnamed;

import java.util.function.Consumer;

public class OutputBuffer {
    public long timeUs;
    public int flags;
    public boolean shouldBeSkipped;
    public Consumer<OutputBuffer> owner;

    public OutputBuffer() {
    }

    public OutputBuffer(Consumer<OutputBuffer> owner) {
        this.owner = owner;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void clear() {
        flags = 0;
        timeUs = 0;
        shouldBeSkipped = false;
    }

    public void release() {
        if (owner != null) {
            owner.accept(this);
        }
    }
}
