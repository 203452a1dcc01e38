// Stand-in for camera-pipe's per-output frame result holder: only the members this code uses.
package unnamed;

public final class FrameLink {
    public final Frame frame;
    public final int trackIndex;
    public final int outputId;
    public final IntHolder remaining;

    public FrameLink(Frame frame, int trackIndex, int outputId, IntHolder remaining) {
        this.frame = frame;
        this.trackIndex = trackIndex;
        this.outputId = outputId;
        this.remaining = remaining;
    }
}
