// Stand-in for kotlin stdlib's internal ReversedList view (library code, not rebuilt): only the member the
// library copies in unnamed call: maps a position of the underlying list to the reversed view.
package unnamed;

import java.util.List;

public class ReversedList {
    public final List delegate;

    public ReversedList(List delegate) {
        this.delegate = delegate;
    }

    public int reversePosition(int index) {
        int size = delegate.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0, " + size + "].");
        }
        return size - index;
    }
}
