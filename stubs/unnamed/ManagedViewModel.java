// Stand-in for lifecycle's ViewModel as its store clears it (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class ManagedViewModel {
    public void clear() {
        onCleared();
    }

    protected void onCleared() {
    }
}
