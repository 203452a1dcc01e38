// Stand-in for camera-pipe's StreamId value class: only the members this code uses.
package unnamed;

public final class FrameId {
    public final int value;

    public FrameId(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FrameId && ((FrameId) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "FrameId(value=" + value + ")";
    }
}
