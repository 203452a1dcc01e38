// Stand-in for the Measurement SDK's flag (firebase-analytics is not served): a flag keeps its default value.
package unnamed;

public class FlagValue {
    public final String name;
    public final Object defaultValue;

    public FlagValue(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return defaultValue;
    }
}
