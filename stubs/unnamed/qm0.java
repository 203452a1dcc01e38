// Stand-in for kotlin's CoroutineContext as the library copies in unnamed name it (library code, not rebuilt): only
// the member they call (fold: A(initial, operation)).
package unnamed;

public interface qm0 {
    Object A(Object initial, Object operation);
}
