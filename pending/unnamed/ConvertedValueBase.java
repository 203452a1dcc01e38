/*
 * Converts an input to a target type, taking the type from the subclass's first generic argument
 * or, if that gives null, from the default value's class. Subclasses supply only convertValue. A
 * null input or a null conversion result yields the default, and toStringValue gives subclasses
 * one shared text form.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class ConvertedValueBase implements ValueConverter, Serializable {
    @Override
    public final Object convert(Object obj, Object obj2) {
        Class cls = getTargetType();
        if (cls == null && obj2 == null) {
            // With neither a type nor a default there is nothing to check against, so the problem
            // is reported and null is returned.
            LogUtils2.report(StrFormat.format("[type] and [defaultValue] are both null for Converter [{}], we can not know what type to convert !", getClass().getName()));
            return null;
        }
        if (cls == null) {
            cls = obj2.getClass();
        }
        if (obj == null) {
            return obj2;
        }
        // The default must already be of the target type; if it is not, throwIllegalArgument
        // throws, so the return below is not reached.
        if (obj2 != null && !cls.isInstance(obj2)) {
            ExceptionThrower.throwIllegalArgument(StrFormat.format("Default value [{}]({}) is not the instance of [{}]", obj2, obj2.getClass(), cls));
            return null;
        }
        // Map targets always go through convertValue even when the input is already a Map. For
        // example, an Integer 5 with target Integer is returned at once, but a String "5" is
        // passed to convertValue.
        if (cls.isInstance(obj) && !Map.class.isAssignableFrom(cls)) {
            return cls.cast(obj);
        }
        Object converted = convertValue(obj);
        return converted == null ? obj2 : converted;
    }

    public abstract Object convertValue(Object obj);

    public String toStringValue(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof CharSequence) {
            return obj.toString();
        }
        // Arrays are joined element by element here instead of falling to the default
        // Object.toString.
        if (ArrayUtils.isArray2(obj)) {
            return ArrayUtils.arrayToString(obj);
        }
        if (!(obj instanceof Character) && obj.getClass() != Character.TYPE) {
            return obj.toString();
        }
        char charValue = (Character) obj;
        // ASCII characters come from a cached table.
        if (charValue < '\u0080') {
            return CharStrings.ASCII_STRINGS[charValue];
        }
        String[] cache = CharStrings.ASCII_STRINGS;
        return String.valueOf(charValue);
    }

    public Class getTargetType() {
        return TypeResolver.toClass(TypeResolver.getTypeArgument(getClass(), 0));
    }
}
