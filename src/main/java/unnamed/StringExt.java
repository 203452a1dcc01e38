/*
 * Each method hands its arguments straight to the kotlin.text function of the same name.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text isBlank, trim and removePrefix. */
public final class StringExt {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** kotlin.text.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        // Drops whitespace from both ends, e.g. " a b " gives "a b".
        return StringsKt.trim(text);
    }

    /** kotlin.text.removePrefix(String, CharSequence). */
    public static String removePrefix(String text, CharSequence prefix) {
        // Gives the text unchanged when it does not start with prefix, e.g. ("ab", "x") gives
        // "ab".
        return StringsKt.removePrefix(text, prefix);
    }
}
