// Stand-in for camera-pipe's InputStream.Config (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class InputConfigData {
    public final int width;
    public final int height;
    public final int format;

    public InputConfigData(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
