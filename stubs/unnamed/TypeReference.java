// Stand-in for Gson's TypeToken as the library's SQL-date adapter copy names it (library code, not
// rebuilt): only the member it calls.
package unnamed;

public class TypeReference {
    private final Class rawType;

    public TypeReference(Class rawType) {
        this.rawType = rawType;
    }

    public Class getRawType() {
        return rawType;
    }
}
