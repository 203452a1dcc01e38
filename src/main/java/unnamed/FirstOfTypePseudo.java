/*
 * A pseudo-class selector whose text form is ":first-of-type"; its three ints go unchanged to
 * PseudoClassSelector.
 */
package unnamed;

public final class FirstOfTypePseudo extends PseudoClassSelector {
    @Override
    public final String toString() {
        return ":first-of-type";
    }

    public FirstOfTypePseudo(int a, int b, int c) {
        super(a, b, c);
    }
}
