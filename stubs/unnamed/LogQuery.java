// Stand-in for a library-internal key/value entry in a chain of Values: only the members this code calls.
package unnamed;

public class LogQuery extends Value {
    public final String key;
    public final Object value;

    public LogQuery(String key, Object value, Value next) {
        super(next);
        this.key = key;
        this.value = value;
    }
}
