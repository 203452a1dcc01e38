// Stand-in for media3's AudioProcessor.UnhandledAudioFormatException (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class UnsupportedPcmFormatException extends Exception {
    public UnsupportedPcmFormatException(PcmFormat format) {
        super("Unhandled input format: " + format);
    }
}
