// Stand-in for a Markwon SpanFactory selected by kind (15: custom node, 16: table block).
package unnamed;

public final class SpanProvider {
    public final int kind;

    public SpanProvider(int kind) {
        this.kind = kind;
    }
}
