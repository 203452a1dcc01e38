/*
 * Adds nothing to WrapperBase; both constructors only delegate to its constructors.
 */
package unnamed;

public class ReaderWrapper
extends WrapperBase {
    public ReaderWrapper(WrappedSource wrappedSource) {
        super(wrappedSource);
    }

    public ReaderWrapper() {
    }
}
