// Stand-in for a library-internal no-argument callback.
package unnamed;

public interface Invokable {
    void invoke();
}
