// Stand-in for coil's Size as the library copies name it (library code, not rebuilt): a target
// width and height in pixels; DEFAULT is the original size.
package unnamed;

public final class ShareSettings {
    public static final ShareSettings DEFAULT = new ShareSettings(Integer.MAX_VALUE, Integer.MAX_VALUE);

    public final int width;
    public final int height;

    public ShareSettings(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
