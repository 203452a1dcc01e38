// Stand-in for media3's DefaultVideoSink.FrameRendererImpl: the frame renderer bound to its sink.
package unnamed;

public class SinkFrameAdapter {
    public final Object sink;

    public SinkFrameAdapter(Object sink) {
        this.sink = sink;
    }
}
