// Stand-in for Hutool's CollUtil.newHashSet as the library copies in unnamed name it (library code, not rebuilt):
// only the member they call.
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class SetFactory {
    public static HashSet newHashSet(Object[] items) {
        return items == null ? new HashSet() : new HashSet(Arrays.asList(items));
    }
}
