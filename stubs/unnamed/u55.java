// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class u55 {
    public final d75 keyType;
    public final d75 valueType;
    public final Object defaultValue;

    public u55(d75 keyType, d75 valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
