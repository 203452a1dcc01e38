// Stand-in for media3's Format: built from a TrackFormatBuilder; width and buildUpon serve the library copies.
package unnamed;

public class TrackFormat {
    public String sampleMimeType;
    public Object drmInitData;
    public int width = -1;
    public int height = -1;

    public TrackFormat() {
    }

    public TrackFormat(TrackFormatBuilder builder) {
        this.width = builder.width;
        this.height = builder.height;
    }

    public TrackFormatBuilder buildUpon() {
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.width = width;
        builder.height = height;
        return builder;
    }
}
