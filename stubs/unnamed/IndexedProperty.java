// Stand-in for androidx.transition's view property objects (library code, not rebuilt): a named property
// of a value type, told apart by kind; no member is called on it.
package unnamed;

public class IndexedProperty {
    public final String name;
    public final Class<?> type;
    public final int kind;

    public IndexedProperty(String name, Class<?> type, int kind) {
        this.name = name;
        this.type = type;
        this.kind = kind;
    }
}
