// Stand-in for kotlinx.coroutines' internal DefaultScheduler type (library code, not rebuilt): nothing is called
// on it by the library copies in unnamed.
package unnamed;

public class BackgroundDispatcher {
}
