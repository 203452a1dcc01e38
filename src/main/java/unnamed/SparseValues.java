/*
 * Holds ten int slots and uses a bitmask to record which slots have been set.
 */
package unnamed;

public final class SparseValues {

    public int mask;
    public final int[] values = new int[10];


    public final int getValueOrDefault() {
        // Returns slot 4 if set, else 65535; after setValue(4, 7) it returns 7.
        return (mask & (1 << 4)) != 0 ? values[4] : 65535;
    }

    public final void setValue(int index, int value) {
        // Indexes outside 0 to 9 are ignored silently.
        if (index < 0 || index >= values.length) {
            return;
        }
        mask |= 1 << index;
        values[index] = value;
    }
}
