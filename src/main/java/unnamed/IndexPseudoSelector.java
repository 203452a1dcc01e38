/*
 * Matches elements by their index among siblings, as the :eq, :gt and :lt selectors printed by
 * toString.
 */
package unnamed;

public final class IndexPseudoSelector extends Measurable {
    public final int mode;
    public final int index;

    public IndexPseudoSelector(int index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final boolean matches(DomElement root, DomElement element) {
        int i = this.mode;
        int i2 = this.index;
        // Mode 0 needs an equal index, mode 1 a larger one, and any other mode a smaller one that
        // is never the root itself. With index 2, an element at sibling index 3 matches only mode
        // 1.
        switch (i) {
            case 0:
                return element.siblingIndex() == i2;
            case 1:
                return element.siblingIndex() > i2;
            default:
                return root != element && element.siblingIndex() < i2;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return String.format(":eq(%d)", Integer.valueOf(this.index));
            case 1:
                return String.format(":gt(%d)", Integer.valueOf(this.index));
            default:
                return String.format(":lt(%d)", Integer.valueOf(this.index));
        }
    }
}
