/*
 * Abstract base whose constructor passes null and zero to its superclass.
 */
package unnamed;

public abstract class BaseOptions extends StubBase implements StubContract {
    public static final int NONE = 0;

    protected BaseOptions() {
        super(null, 0);
    }
}
