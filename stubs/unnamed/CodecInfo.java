// Stand-in for media3's MediaCodecInfo under the decompiled name: only the members this code calls.
package unnamed;

public class CodecInfo {
    public final String name;
    public final boolean detachedSurfaceSupported;
    public String mimeType;

    public CodecInfo(String name, boolean detachedSurfaceSupported) {
        this.name = name;
        this.detachedSurfaceSupported = detachedSurfaceSupported;
    }

    /** Whether this codec's MIME type is the format's. */
    public boolean isFormatSupported(TrackFormat format, boolean checkPerformance) {
        return mimeType != null && mimeType.equals(format.sampleMimeType);
    }

    /** Whether the codec plays the format correctly: here, whenever it supports it. */
    public boolean isFormatFunctional(TrackFormat format) {
        return isFormatSupported(format, false);
    }
}
