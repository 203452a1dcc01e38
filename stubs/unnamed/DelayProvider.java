// Stand-in for kotlinx.coroutines' Delay as the library copies in unnamed name it (library code, not rebuilt):
// nothing is called on it there.
package unnamed;

public interface DelayProvider {
}
