// Stand-in for okhttp's internal SocketAdapter as the library copies in unnamed name it (library code, not
// rebuilt): nothing is called on it.
package unnamed;

public interface SslSocketAdapter {
}
