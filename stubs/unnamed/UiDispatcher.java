// Stand-in for kotlinx.coroutines' MainCoroutineDispatcher (library code, not rebuilt): only the member the library
// copies read (its immediate variant).
package unnamed;

public class UiDispatcher implements DelayProvider {
    public UiDispatcher immediate;
}
