// Stand-in for media3's VideoSink.Listener.NO_OP.
package unnamed;

public final class NoOpSinkListener implements VideoSinkListener {
    @Override
    public void release() {
    }
}
