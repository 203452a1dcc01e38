// Stand-in for media3's Ac4Util.SyncFrameInfo (library code, not rebuilt): the values the library copies
// fill in.
package unnamed;

public final class SyncFrameInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public SyncFrameInfo(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
