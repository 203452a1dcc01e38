// Stand-in for a callback bound to its owner and picked by kind: only the members this code calls.
package unnamed;

public class BoundCallback {
    public final Object target;
    public final int kind;

    public BoundCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
