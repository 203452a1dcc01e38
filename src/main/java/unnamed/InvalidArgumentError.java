/*
 * Abstract IllegalArgumentException whose constructors hand message and cause unchanged to the
 * superclass.
 */
package unnamed;

public abstract class InvalidArgumentError extends IllegalArgumentException {
    public InvalidArgumentError(String str) {
        super(str);
    }

    public InvalidArgumentError(String str, Throwable th) {
        super(str, th);
    }
}
