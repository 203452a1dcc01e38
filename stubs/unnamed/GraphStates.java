// Stand-in for CameraX camera-pipe's GraphState constants: only the ones this code names.
package unnamed;

public final class GraphStates {
    public static final Object STARTING = "GraphStateStarting";

    private GraphStates() {
    }
}
