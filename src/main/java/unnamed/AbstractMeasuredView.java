/*
 * Abstract ContainerBase subclass whose constructors only forward their size and flags arguments
 * to the superclass.
 */
package unnamed;

public abstract class AbstractMeasuredView extends ContainerBase {
    public AbstractMeasuredView() {
    }

    public AbstractMeasuredView(int size) {
        super(size);
    }

    public AbstractMeasuredView(int size, int flags) {
        super(size, flags);
    }
}
