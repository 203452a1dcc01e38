// Stand-in for a media3 video listener type as minified (bs4) in the library copies (library
// code, not rebuilt): no member is called on it.
package unnamed;

public interface bs4 {
}
