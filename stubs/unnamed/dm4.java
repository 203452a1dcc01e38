// Stand-in for Gson's TypeToken as the library copies name it (library code, not rebuilt):
// only the members they call.
package unnamed;

public class dm4 {
    private final Class<?> rawType;

    public dm4(Class<?> rawType) {
        this.rawType = rawType;
    }

    public final Class<?> getRawType() {
        return rawType;
    }
}
