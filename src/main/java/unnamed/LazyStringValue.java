/*
 * Wraps a ValueCallable and calls it on each resolve, casting the result to String; an exception
 * from the call is passed to ErrorDispatcher.throwUnchecked.
 */
package unnamed;

public final class LazyStringValue extends ValueSource {
    public final ValueCallable callable;

    public LazyStringValue(ValueCallable callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final String resolve() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            ErrorDispatcher.throwUnchecked(e);
            return null;
        }
    }
}
