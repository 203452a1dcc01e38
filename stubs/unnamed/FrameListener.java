// Stand-in for the frame metadata listener a video sink is given.
package unnamed;

public interface FrameListener extends FrameMetadataListener {
}
