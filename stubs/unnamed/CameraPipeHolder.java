// Stand-in for camera-pipe's CameraPipe. No camera device is driven here; it keeps the configuration it was made with.
package unnamed;

public final class CameraPipeHolder {
    public final PipeConfig config;

    public CameraPipeHolder(PipeConfig config) {
        this.config = config;
    }
}
