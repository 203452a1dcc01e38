// Stand-in for CameraX camera-pipe's CameraId (the id of one camera as camera-pipe reports it): only the members
// this code calls.
package unnamed;

public final class PipeInfo {
    public final String pipeId;

    public PipeInfo(String pipeId) {
        this.pipeId = pipeId;
    }
}
