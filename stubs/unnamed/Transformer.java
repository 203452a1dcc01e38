// Stand-in for Hutool's built-in value converters as the library copies in unnamed register them (library code, not
// rebuilt): only the constructors they call (the converter kind and its target type).
package unnamed;

public class Transformer {
    public final int kind;
    public final Class targetType;

    public Transformer() {
        this(-1, Number.class);
    }

    public Transformer(Class targetType) {
        this(-1, targetType);
    }

    public Transformer(int kind, Class targetType) {
        this.kind = kind;
        this.targetType = targetType;
    }
}
