// Stand-in for kotlinx.coroutines' internal DefaultExecutor (library code, not rebuilt): only the member the library
// copies read.
package unnamed;

public final class FallbackExecutor implements DelayProvider {
    public static final FallbackExecutor INSTANCE = new FallbackExecutor();

    private FallbackExecutor() {
    }
}
