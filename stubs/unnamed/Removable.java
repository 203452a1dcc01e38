// Stand-in for kotlinx.coroutines' DisposableHandle as the library copies in unnamed name it (library code,
// not rebuilt): only the member they implement.
package unnamed;

public interface Removable {
    void removeFromHeap();
}
