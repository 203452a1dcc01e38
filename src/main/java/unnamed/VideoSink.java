/*
 * Declares a contract for a component that provides an input Surface, accepts a playback speed,
 * and renders for a position in microseconds together with the elapsed realtime. Only
 * getInputSurface, setPlaybackSpeed and render have descriptive names; the other members are known
 * only by their parameter and return types.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface VideoSink {
    void a();

    void b(Surface surface, Resolution resolution);

    void setPlaybackSpeed(float speed);

    boolean d();

    void e();

    void f();

    void g(Listener3 input, long time, int value, List items);

    Surface getInputSurface();

    void h(long value);

    void i();

    void j(int value);

    void k();

    void l(lj2 listener);

    boolean m(long time, InputBuffer buffer);

    boolean n(Listener3 input);

    void o(boolean value);

    void p(List items);

    /**
     * render alone declares a thrown exception, SinkException, which its callers have to allow for.
     */
    void render(long positionUs, long elapsedRealtimeUs) throws SinkException;

    void r(boolean value);

    boolean s(boolean value);

    void t(bs4 listener);

    void u();

    boolean v();

    void w();
}
