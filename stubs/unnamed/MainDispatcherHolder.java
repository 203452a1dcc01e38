// Stand-in for kotlinx.coroutines' internal MainDispatcherLoader (library code, not rebuilt): only the member the
// library copies in unnamed read; no main dispatcher is loaded through it, so callers take their fallback.
package unnamed;

public final class MainDispatcherHolder {
    public static final UiDispatcher dispatcher = null;
}
