// Stand-in for camera-pipe's CameraPipe constructor as called through its factory.
package unnamed;

public final class CameraPipeBuilder {
    private CameraPipeBuilder() {
    }

    public static CameraPipeHolder create(PipeConfig config) {
        return new CameraPipeHolder(config);
    }
}
