// Stand-in for a library's list helpers: only the member this code calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** A new list holding mapper's result for each element, in order. */
    public static List mapAll(List list, Mapper mapper) {
        ArrayList result = new ArrayList(list.size());
        for (Object element : list) {
            result.add(mapper.apply(element));
        }
        return result;
    }
}
