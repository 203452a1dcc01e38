// Stand-in for media3's MediaCodecUtil: only the member this code calls.
package unnamed;

public final class CodecUtil {
    private CodecUtil() {
    }

    /** The MIME type a decoder for the alternative base format may also play, or null. */
    public static String getAlternativeMimeType(TrackFormat format) {
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            return "video/hevc";
        }
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        return null;
    }
}
