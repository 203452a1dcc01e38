/*
 * A merge function that ignores the old value and returns the stored key unless the mapped array
 * has the same contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayMerger implements BiFunction {

    public final byte[] key;

    public ByteArrayMerger(byte[] key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object old, Object mapped) {
        return Arrays.equals((byte[]) mapped, this.key) ? (byte[]) mapped : this.key;
    }
}
