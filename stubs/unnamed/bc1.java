// Stand-in for media3's ExtractorInput as minified (bc1) in the library copies (library code,
// not rebuilt): only the members they call.
package unnamed;

public interface bc1 {
    /** Resets the peek position (resetPeekPosition). */
    void k();
}
