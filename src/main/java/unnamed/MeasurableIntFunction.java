/*
 * ToIntFunction that maps a Measurable to its getSize(); any other object fails with
 * ClassCastException.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class MeasurableIntFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object measurable) {
        return ((Measurable) measurable).getSize();
    }

}
