// Stand-in for JsonPath's internal NumberNode as the library copies in unnamed name it (library code, not rebuilt):
// only the members they use: the number it holds and the marker for "not a number".
package unnamed;

import java.math.BigDecimal;

public class NumberValue extends AbstractValue {
    public static final NumberValue INVALID = new NumberValue(null);
    public final BigDecimal number;

    public NumberValue(BigDecimal number) {
        this.number = number;
    }
}
