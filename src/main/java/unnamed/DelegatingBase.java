/*
 * Concrete subclass that only forwards the given adapter to the AdapterBase constructor.
 */
package unnamed;

public final class DelegatingBase extends AdapterBase {
    public DelegatingBase(GeneratedMessageBase adapter) {
        super(adapter);
    }
}
