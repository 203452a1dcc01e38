// Stand-in for a media3-session holder of the media1 session compat object Y.
package unnamed;

public class SessionCompatRef {
    public Object Y;
}
