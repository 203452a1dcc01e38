// Stand-in for media3's PlayerId (its LogSessionId holder, used as a lock): only the members this code calls.
package unnamed;

public class MediaSessionLock {
    public SessionHolder holder;
}
