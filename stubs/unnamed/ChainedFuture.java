// Stand-in for CameraX's FutureChain: the completer it is attached to.
package unnamed;

public class ChainedFuture {
    public CompleterHandle completer;
}
