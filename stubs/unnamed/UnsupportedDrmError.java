// Stand-in for media3's UnsupportedDrmException as the library copies name it (library code, not
// rebuilt).
package unnamed;

public final class UnsupportedDrmError extends Exception {
}
