// Stand-in for media3's Format as the decompiled code uses it: built from a TrackFormatBuilder.
package unnamed;

import java.util.List;

public class Listener3 {
    public final String mimeType;
    public final String language;
    public final int channel;
    public final List initData;
    public final int width;
    public final int height;
    public final float frameRate;

    public Listener3(TrackFormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.channel = builder.channel;
        this.initData = builder.initData;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
    }
}
