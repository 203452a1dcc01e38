package unnamed;

import java.util.Objects;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Stands for kotlin.text isBlank, trim, trim(vararg Char) and substringBefore, plus two small
 * outlined helpers: a five-part string join and a checked JSONObject.optString.
 */
public final class StringHelpers {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** kotlin.text.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.trim(String, vararg Char) with one char. */
    public static String stripChar(String text, char c) {
        return StringsKt.trim(text, c);
    }

    /** kotlin.text.substringBefore(String, String), the whole text when the delimiter is missing. */
    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** Joins the five parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    /**
     * Checks that the previously read value is not null (as Kotlin's checkNotNullExpressionValue
     * does), then returns json.optString(key).
     */
    public static String checkedOptString(String previous, JSONObject json, String key) {
        Objects.requireNonNull(previous, "optString(...)");
        return json.optString(key);
    }
}
