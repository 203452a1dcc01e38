// Stand-in for androidx fragment's FragmentStore: fragments found by their who string.
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentLookup {
    public final Map<String, Fragment> byWho = new HashMap<>();

    public Fragment findByWho(String who) {
        return byWho.get(who);
    }
}
