/*
 * Both constructors pass 0 to AbstractEntry; the int argument is ignored.
 */
package unnamed;

public abstract class BaseEntry extends AbstractEntry {
    public BaseEntry() {
        super(0);
    }

    public BaseEntry(int i) {
        this();
    }
}
