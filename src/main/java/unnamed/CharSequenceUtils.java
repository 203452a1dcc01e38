package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stands for kotlin.text isBlank, trim, trimStart, trimEnd, contains, lastIndexOf, split and
 * substringBefore. lastIndexOf takes the Kotlin $default mask: bit 1 leaves startIndex at its
 * default, the last index.
 */
public final class CharSequenceUtils {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** kotlin.text.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.trimStart(String, vararg Char). */
    public static String trimStart(String text, char... chars) {
        return StringsKt.trimStart(text, chars);
    }

    /** kotlin.text.trimEnd(String, vararg Char). */
    public static String trimEnd(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** kotlin.text.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** kotlin.text.lastIndexOf$default(CharSequence, Char, startIndex, ignoreCase = false, mask). */
    public static int lastIndexOf(char c, int startIndex, int mask, CharSequence text) {
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? text.length() - 1 : startIndex, false);
    }

    /** kotlin.text.split(CharSequence, vararg Char) with ignoreCase false and no limit. */
    public static List<String> split(CharSequence text, char... delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** kotlin.text.substringBefore(String, Char), the whole text when c is missing. */
    public static String substringBefore(String text, char c) {
        return StringsKt.substringBefore(text, c, text);
    }
}
