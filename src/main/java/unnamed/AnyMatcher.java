/*
 * Compound matcher that succeeds when at least one child matcher accepts the input. It checks the
 * children in the order of sortedMatchers and stops at the first match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnyMatcher extends CompoundMatcher {

    public AnyMatcher(Measurable... matcherArr) {
        List asList = Arrays.asList(matcherArr);
        int i = this.matcherCount;
        ArrayList arrayList = this.matchers;
        // matcherCount is read before anything is added, so its value comes from the superclass;
        // above 1 the given matchers are wrapped into one CompositeAndMatcher, otherwise each is
        // added on its own.
        if (i > 1) {
            arrayList.add(new CompositeAndMatcher(asList));
        } else {
            arrayList.addAll(asList);
        }
        // The match loops read matcherCount and sortedMatchers rather than matchers, so they
        // depend on this refresh.
        updateMatchers();
    }

    @Override
    public final boolean anyMatchesPair(ElementNode firstEntry, ElementNode lastEntry) {
        for (int i = 0; i < matcherCount; i++) {
            if (((Measurable) sortedMatchers.get(i)).anyMatchesPair(firstEntry, lastEntry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean anyMatchesWith(ElementNode entry, MatchTarget serialEntry) {
        for (int i = 0; i < matcherCount; i++) {
            if (((Measurable) sortedMatchers.get(i)).anyMatchesWith(entry, serialEntry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // toString lists matchers in insertion order, not the sorted order used for matching.
        return UrlEncoder.join(matchers, ", ");
    }
}
