package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Combines several {@link Promise2} instances into one.
 */
public abstract class Composites {
    /**
     * Returns an empty instance when nothing is given, the single argument itself when one is
     * given, and otherwise a composite of all arguments in their order.
     */
    public static Promise2 combine(Promise2... sinks) {
        // Arrays.asList is backed by the varargs array; a null array throws NullPointerException.
        List<Promise2> asList = Arrays.asList(sinks);
        if (asList.isEmpty()) {
            return new EmptyPromise();
        }
        // A single sink is returned as is, without wrapping.
        if (asList.size() == 1) {
            return asList.get(0);
        } else {
            return new CompositePromise(asList);
        }
    }
}
