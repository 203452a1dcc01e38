// Stand-in for media3's VideoSink.VideoFrameHandler: no members are called.
package unnamed;

public interface PendingFrame {
}
