/*
 * Final subclass of ArgumentsBase that only passes its parent source up to the superclass
 * constructor.
 */
package unnamed;

public final class ArgumentsHolder extends ArgumentsBase {
    public ArgumentsHolder(ArgumentsSource parent) {
        super(parent);
    }
}
