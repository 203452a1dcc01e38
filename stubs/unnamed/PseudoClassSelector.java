// Stand-in for jsoup's internal nth-style evaluator base (library code, not rebuilt): only the
// constructor the library copies in unnamed call.
package unnamed;

public class PseudoClassSelector extends Measurable {
    public final int a;
    public final int b;
    public final int c;

    public PseudoClassSelector(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
