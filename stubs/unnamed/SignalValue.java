// Stand-in for a library completion value picked by kind: only the members this code calls.
package unnamed;

public class SignalValue {
    public final int kind;

    public SignalValue(int kind) {
        this.kind = kind;
    }
}
