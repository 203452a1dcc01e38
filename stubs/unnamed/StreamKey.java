// Stand-in for CameraX camera-pipe's StreamId value class.
package unnamed;

public final class StreamKey {
    public final int value;

    public StreamKey(int value) {
        this.value = value;
    }

    public static String describe(int value) {
        return "StreamId-" + value;
    }
}
