// Stand-in for one of okhttp's internal platform socket adapters (library code, not rebuilt): only the members the
// library copies in unnamed use; its security provider is not part of this build, so it reports unsupported.
package unnamed;

public class PlatformSocketAdapter implements SslSocketAdapter {
    public static final boolean supported = false;
}
