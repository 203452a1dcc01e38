// Stand-in for media3's SimpleDecoder decode thread (library code, not rebuilt): runs the owner's decode loop until
// it reports that it is released.
package unnamed;

public final class DecodeThread extends Thread {
    public final BufferDecoder3 owner;

    public DecodeThread(BufferDecoder3 owner) {
        super("ExoPlayer:SimpleDecoder");
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.decodeNextBuffer()) {
        }
    }
}
