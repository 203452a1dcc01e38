// Stand-in for the sink a registry entry of the library copies hands events to (library code,
// not rebuilt): only the members they call.
package unnamed;

public interface ListenerSink {
    void dispatch(StateEvent event);
}
