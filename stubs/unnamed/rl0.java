// Stand-in for Hutool's ConverterRegistry (obfuscated rl0): converts a value to a target type; covers the
// targets this code asks for (strings, boxed/primitive numbers, booleans, chars, arrays).
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class rl0 {
    /** Converts value to type; null stays null, a value that can't be converted throws. */
    public Object a(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Class<?> target = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (target.isPrimitive()) {
            target = Array.get(Array.newInstance(target, 1), 0).getClass();
        }
        if (target.isInstance(value)) {
            return value;
        }
        if (target == String.class) {
            return toStr(value);
        }
        if (target.isArray()) {
            List<Object> elements = new ArrayList<>();
            if (value.getClass().isArray()) {
                for (int i = 0, n = Array.getLength(value); i < n; i++) {
                    elements.add(Array.get(value, i));
                }
            } else if (value instanceof Iterable) {
                for (Object element : (Iterable<?>) value) {
                    elements.add(element);
                }
            } else if (value instanceof CharSequence) {
                for (String part : value.toString().split(",")) {
                    elements.add(part.trim());
                }
            } else {
                elements.add(value);
            }
            Class<?> component = target.getComponentType();
            Object array = Array.newInstance(component, elements.size());
            for (int i = 0; i < elements.size(); i++) {
                Object element = a(elements.get(i), component);
                if (element != null || !component.isPrimitive()) {
                    Array.set(array, i, element);
                }
            }
            return array;
        }
        if (target == Boolean.class) {
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            String text = toStr(value).trim().toLowerCase();
            // Only these four words count as true here, while Hutool's own boolean conversion also
            // accepts others such as "y", "t" and "ok".
            return text.equals("true") || text.equals("yes") || text.equals("1") || text.equals("on");
        }
        if (target == Character.class) {
            if (value instanceof Number) {
                return (char) ((Number) value).intValue();
            }
            String text = toStr(value);
            return text.isEmpty() ? null : text.charAt(0);
        }
        if (Number.class.isAssignableFrom(target)) {
            Number number;
            if (value instanceof Number) {
                number = (Number) value;
            } else if (value instanceof Boolean) {
                number = ((Boolean) value) ? 1 : 0;
            } else {
                String text = toStr(value).trim();
                if (text.isEmpty()) {
                    return null;
                }
                number = new BigDecimal(text);
            }
            if (target == Integer.class) return number.intValue();
            if (target == Long.class) return number.longValue();
            if (target == Double.class) return number.doubleValue();
            if (target == Float.class) return number.floatValue();
            if (target == Short.class) return number.shortValue();
            if (target == Byte.class) return number.byteValue();
            if (target == BigDecimal.class) return new BigDecimal(number.toString());
            if (target == java.math.BigInteger.class) return new BigDecimal(number.toString()).toBigInteger();
        }
        // Any target not handled above throws here, while Hutool's registry also has converters
        // for many more types, such as dates, enums and beans. Hutool also reports a failed
        // conversion with its own ConvertException rather than IllegalArgumentException.
        throw new IllegalArgumentException("Can not convert " + value.getClass().getName() + " to " + type);
    }

    private static String toStr(Object value) {
        if (value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                sb.append(i == 0 ? "" : ", ").append(Array.get(value, i));
            }
            return sb.append(']').toString();
        }
        return value.toString();
    }
}
