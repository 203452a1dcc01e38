// Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference: only the members this code calls.
package unnamed;

public class CancelableTask {
    public DrmSessionOwner owner;
    public boolean released;
    public Object session;
    public Object eventDispatcher;
}
