/*
 * Base for a value computed from two inputs and a mapping option, with subclasses supplying
 * compute().
 */
package unnamed;

public abstract class ValueHolder {

    public final Object first, second;
    public final MapOptions mapper;

    public ValueHolder(Object a, Object b, MapOptions m) {
        this.first = a;
        this.second = b;
        this.mapper = (MapOptions) ObjectUtils.orElseGet(m, new FallbackOption(0));
    }

    public abstract Object compute();
}
