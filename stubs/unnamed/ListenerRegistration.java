// Stand-in for a library listener registration: the holder its queued events go to.
package unnamed;

public class ListenerRegistration {
    public Object holder;
}
