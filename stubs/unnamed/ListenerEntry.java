// Stand-in for a listener registry entry of the library copies (library code, not rebuilt):
// only the members they call.
package unnamed;

public class ListenerEntry {
    public ListenerSink sink;
}
