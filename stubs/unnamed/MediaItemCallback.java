// Stand-in for a media3-session callback handed the session's controller info.
package unnamed;

public interface MediaItemCallback {
    void l(Object controllerInfo);
}
