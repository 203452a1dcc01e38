// Stand-in for media3's DrmSessionEventListener.EventDispatcher as the library copies name it (library
// code, not rebuilt): no members are called.
package unnamed;

public class DrmEventDispatcher {
}
