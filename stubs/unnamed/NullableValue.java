// Stand-in for a library's optional-value holder (library code, not rebuilt): only the members the
// library copies in unnamed call. EMPTY stands for no value.
package unnamed;

public final class NullableValue {
    public static final NullableValue EMPTY = new NullableValue(null);
    public final Object value;

    public NullableValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "NullableValue(" + value + ")";
    }
}
