// Stand-in for camera-camera2-pipe's UseCaseManager listener interface (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface UseCaseListener {
    void onEvent(UseCaseEvent event);

    void reset();
}
