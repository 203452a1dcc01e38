// Stand-in for the listener told when a ReleasableEntry is released.
package unnamed;

public interface ReleaseListener {
    void onRelease(Object key);
}
