// Stand-in for jsoup's internal CombiningEvaluator (library code, not rebuilt): only the members the
// library copies in unnamed use: the matchers, their count and the list sorted by cost.
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class CompoundMatcher extends Measurable {
    public final ArrayList matchers = new ArrayList();
    public final ArrayList sortedMatchers = new ArrayList();
    public int matcherCount;

    public void updateMatchers() {
        matcherCount = matchers.size();
        sortedMatchers.clear();
        sortedMatchers.addAll(matchers);
        sortedMatchers.sort(Comparator.comparingInt(new MeasurableIntFunction()));
    }
}
