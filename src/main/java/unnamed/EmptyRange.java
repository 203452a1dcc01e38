/*
 * Cursor subtype built with code 7 that resets both positions to -1 and prints as an empty string.
 */
package unnamed;

public final class EmptyRange extends CursorBase {
    public EmptyRange() {
        super(7);
    }

    @Override
    public final void reset() {
        this.startPos = -1;
        this.endPos = -1;
    }

    @Override
    public final String toString() {
        return "";
    }
}
