/*
 * Socket adapter source whose createSocketAdapter returns a fresh PlatformSocketAdapter for any
 * socket, without using the socket it is given.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketProvider implements SocketAdapterSource {
    @Override
    public final boolean isSupported(SSLSocket sSLSocket) {
        boolean supported = PlatformSocketAdapter.supported;
        return false;
    }

    @Override
    public final SslSocketAdapter createSocketAdapter(SSLSocket sSLSocket) {
        return new PlatformSocketAdapter();
    }
}
