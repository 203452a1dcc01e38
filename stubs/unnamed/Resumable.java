// Stand-in for a kotlinx.coroutines waiter that is resumed with a value: only the members this code calls.
package unnamed;

public interface Resumable {
    void resume(Object value);

    default void resumeWith(Object value) {
        resume(value);
    }
}
