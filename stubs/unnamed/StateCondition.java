// Stand-in for the condition type the library's matcher copies test (library code, not rebuilt):
// only the members they call; the base matches nothing.
package unnamed;

public abstract class StateCondition {
    public boolean matchesTransition(StateNode from, StateNode to) {
        return false;
    }

    public boolean matchesEvent(StateNode state, StateEvent event) {
        return false;
    }
}
