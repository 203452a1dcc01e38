package unnamed;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Small outlined string helpers that stand in for Kotlin string templates and StringBuilder
 * chains: joins of three to five parts, builder starts and ends, and a few one-liners that the
 * same outlining grouped here (a hash step, an unboxed enum ordinal, a checked optString).
 */
public final class StringConcat {

    /** Joins the parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** Joins the parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }

    /** Joins the parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    /** A builder holding prefix then text. */
    public static StringBuilder startBuilder(String prefix, String text) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(text);
        return builder;
    }

    /**
     * A builder holding first, firstValue, second, secondValue, third; e.g. ("a=", " b=", 1,
     * " c=", 2) holds "a=1 b=2 c=".
     */
    public static StringBuilder builder(String first, String second, int firstValue, String third, int secondValue) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
        builder.append(third);
        return builder;
    }

    /** Appends value and then suffix to the builder and returns its text. */
    public static String finishWithBoolean(String suffix, StringBuilder builder, boolean value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** One step of a data-class hashCode: (hash + Long.hashCode(value)) * multiplier. */
    public static int combineHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The ordinal of an unboxed enum value, which is stored as ordinal + 1 (0 is null). */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    /**
     * Checks that the previously read value is not null (as Kotlin's checkNotNullExpressionValue
     * does), then returns json.optString(key).
     */
    public static String optStringFor(String previous, JSONObject json, String key) {
        Objects.requireNonNull(previous, "optString(...)");
        return json.optString(key);
    }
}
