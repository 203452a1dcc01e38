// Stand-in for media3's VideoSink.Listener as the decompiled video sink calls it: release() is the
// notification that a frame is available for rendering.
package unnamed;

public interface VideoSinkListener {
    void release();
}
