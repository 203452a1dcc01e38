/*
 * Tests elements in one of two ways chosen by kind: kind 0 matches map entries whose value
 * ObjectUtils.equalsNumeric finds equal to the expected value, and other kinds accept each element
 * only the first time it is seen.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.function.Predicate;

public final class FilteringPredicate implements Predicate {
    public final Object target;
    public final int kind;

    public FilteringPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                ExpectedValue expectedValue = (ExpectedValue) this.target;
                return ObjectUtils.equalsNumeric(expectedValue, ((Map.Entry) obj).getValue());
            default:
                // HashSet.add returns false for an element already held, so duplicates fail, and
                // the set keeps every accepted element.
                return ((HashSet) this.target).add((SetElement) obj);
        }
    }
}
