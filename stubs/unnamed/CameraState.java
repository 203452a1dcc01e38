// Stand-in for CameraX camera-pipe's graph state (GraphState): only the states this code names.
package unnamed;

public enum CameraState {
    CLOSING,
    CLOSED
}
