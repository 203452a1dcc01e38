// Stand-in for androidx fragment's FragmentManager as its result callback sees it: launches waiting for a result, and the fragments.
package unnamed;

import java.util.ArrayDeque;

public class FragmentRegistry {
    public final ArrayDeque<LaunchedFragment> launchedFragments = new ArrayDeque<>();
    public final FragmentLookup store = new FragmentLookup();
}
