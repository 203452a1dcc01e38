/*
 * Provides object helpers: copying arrays and cloneable or serializable objects, numeric-aware
 * equality, and choosing a default when a value is null or equals null.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.function.Supplier;

public abstract class ObjectUtils {
    public static Object deepCopy(Object obj) {
        Object objClone;
        if (obj != null && ArrayUtils.isArray2(obj)) {
            // Primitive arrays are copied element by element from the last index down through
            // reflection, since they cannot be cast to Object[]. Object arrays are cloned
            // shallowly, so their elements are shared.
            Class<?> componentType = obj.getClass().getComponentType();
            if (componentType.isPrimitive()) {
                int length = Array.getLength(obj);
                objClone = Array.newInstance(componentType, length);
                while (true) {
                    int i = length - 1;
                    if (length <= 0) {
                        break;
                    }
                    Array.set(objClone, i, Array.get(obj, i));
                    length = i;
                }
            } else {
                objClone = ((Object[]) obj).clone();
            }
        } else {
            objClone = null;
        }
        // For non-arrays, Cloneable objects have clone invoked reflectively and Serializable ones
        // are round-tripped through serialization. Anything else, including null, yields null.
        if (objClone != null) {
            return objClone;
        }
        if (!(obj instanceof Cloneable)) {
            return obj instanceof Serializable ? SerialCopier.deserialize(SerialCopier.serialize(obj)) : null;
        }
        return Reflections.invoke(obj, "clone");
    }

    public static boolean equalsNumeric(Object obj, Object obj2) {
        if (!(obj instanceof Number) || !(obj2 instanceof Number)) {
            return Objects.equals(obj, obj2);
        }
        Number number = (Number) obj;
        Number number2 = (Number) obj2;
        // Two BigDecimals compare by value, ignoring scale, so 1.0 and 1.00 are equal here. Other
        // Numbers use equals, so Integer 1 and Long 1 are not equal.
        if (!(number instanceof BigDecimal) || !(number2 instanceof BigDecimal)) {
            return number.equals(number2);
        }
        BigDecimal bigDecimal = (BigDecimal) number;
        BigDecimal bigDecimal2 = (BigDecimal) number2;
        return bigDecimal == bigDecimal2 || bigDecimal.compareTo(bigDecimal2) == 0;
    }

    public static boolean areEqual(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }

    public static boolean isNullish(Object obj) {
        // Also counts an object whose equals(null) returns true as null.
        return obj == null || obj.equals(null);
    }

    public static Object orDefault(Object obj, Integer defaultValue) {
        return isNullish(obj) ? defaultValue : obj;
    }

    public static Object orElseGet(Object obj, final Supplier supplier) {
        return isNullish(obj) ? supplier.get() : obj;
    }
}
