// Stand-in for media3's Format: no members are called here (built from a TrackFormatBuilder).
package unnamed;

public class TrackFormat {
    public String sampleMimeType;

    public TrackFormat() {
    }

    public TrackFormat(TrackFormatBuilder builder) {
    }
}
