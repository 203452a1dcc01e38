// Stand-in for CameraX's ListFuture: the completer it is attached to.
package unnamed;

public class CombinedListFuture {
    public CompleterHandle completer;
}
