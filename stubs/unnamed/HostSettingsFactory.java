// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class HostSettingsFactory {
    private HostSettingsFactory() {
    }

    public static Object create(Object settings) {
        throw new UnsupportedOperationException();
    }
}
