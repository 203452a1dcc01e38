/*
 * Combines a list of StateCondition objects so that a transition or an event matches only when
 * every condition matches. Both checks stop at the first failing condition, and both return true
 * when conditionCount is zero.
 */
package unnamed;

import java.util.List;

public final class CompositeAndMatcher extends CompositeMatcher {
    public CompositeAndMatcher(List conditions) {
        super(conditions);
    }

    @Override // unnamed.CompositeMatcher
    public final boolean matchesTransition(StateNode from, StateNode to) {
        for (int i = 0; i < this.conditionCount; i++) {
            if (!((StateCondition) this.conditions.get(i)).matchesTransition(from, to)) {
                return false;
            }
        }
        return true;
    }

    @Override // unnamed.CompositeMatcher
    public final boolean matchesEvent(StateNode state, StateEvent event) {
        for (int i = 0; i < this.conditionCount; i++) {
            if (!((StateCondition) this.conditions.get(i)).matchesEvent(state, event)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Joins sourceList with an empty separator, so the pieces print back to back.
        return JoinUtils.join(this.sourceList, "");
    }
}
