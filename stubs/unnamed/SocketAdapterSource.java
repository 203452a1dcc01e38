// Stand-in for okhttp's internal DeferredSocketAdapter.Factory as the library copies in unnamed name it
// (library code, not rebuilt): only the members they implement.
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterSource {
    boolean isSupported(SSLSocket socket);

    SslSocketAdapter createSocketAdapter(SSLSocket socket);
}
