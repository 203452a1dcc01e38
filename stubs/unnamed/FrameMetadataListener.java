// Stand-in for media3's VideoFrameMetadataListener: no members are called.
package unnamed;

public interface FrameMetadataListener {
    FrameMetadataListener NO_OP = new FrameMetadataListener() {
    };
}
