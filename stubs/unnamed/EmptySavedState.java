// Stand-in for customview's AbsSavedState.EMPTY_STATE anonymous class (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class EmptySavedState extends AbsSavedState {
    public EmptySavedState() {
        super();
    }
}
