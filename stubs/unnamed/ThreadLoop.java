// Stand-in for kotlinx.coroutines' internal EventLoop base (library code, not rebuilt): nothing is called on it
// by the library copies in unnamed.
package unnamed;

public abstract class ThreadLoop {
}
