// Stand-in for camera-core's Config.Option (id, value class, token): only the members this code calls.
package unnamed;

public class OptionKey {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public OptionKey(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
