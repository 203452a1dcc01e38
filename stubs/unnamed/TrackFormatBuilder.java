// Stand-in for media3's Format.Builder as the decompiled code uses it (field writes).
package unnamed;

import java.util.List;

public class TrackFormatBuilder {
    public String mimeType;
    public String language;
    public int channel = -1;
    public List initData;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
}
