// Stand-in for a merged library holder built from a value and a kind (Firebase/GMS internals): only the constructor the code calls.
package unnamed;

public class InitParams {
    public final Object value;
    public final int kind;

    public InitParams(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
