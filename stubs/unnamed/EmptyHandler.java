// Stand-in for a library-internal single-value holder (dynamicanimation's scheduler and listener holders): only the members this code calls.
package unnamed;

public class EmptyHandler {
    public Object value;

    public EmptyHandler(Object value) {
        this.value = value;
    }
}
