// Stand-in for jsoup's internal CombiningEvaluator in another copy (library code, not rebuilt): only the
// members the library copies in unnamed use: the conditions, their count and the source list.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeMatcher extends StateCondition {
    public final List conditions;
    public final List sourceList;
    public int conditionCount;

    public CompositeMatcher(List conditions) {
        this.conditions = new ArrayList(conditions);
        this.sourceList = new ArrayList(conditions);
        this.conditionCount = conditions.size();
    }
}
