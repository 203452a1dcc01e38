package unnamed;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stands for the kotlin.text string functions (StringsKt: isBlank, trim, contains, startsWith,
 * endsWith, indexOf, split, substringBefore/After, removePrefix, take, pad...) under the invented
 * name the decompiler gave them. Methods that take an int mask follow the Kotlin $default mask:
 * bit 1 set means the second value parameter is left at its default, bit 2 the third.
 */
public final class StringUtils {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** kotlin.text.isBlank under its obfuscated name. */
    public static boolean D(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Null or empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is exactly one character long; null is false. */
    public static boolean isSingleChar(CharSequence text) {
        return text != null && text.length() == 1;
    }

    /**
     * Whether a received text piece is a full value rather than a piece to append. What the
     * original test was is not known; every piece counts as one to append.
     */
    public static boolean isComplete(String text) {
        return false;
    }

    /** kotlin.text.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.trim(CharSequence) under its obfuscated name. */
    public static CharSequence a0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.trim(String, vararg Char): drops the given chars from both ends. */
    public static String trimChars(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    /** kotlin.text.trim(String, vararg Char) with one char. */
    public static String trimChar(String text, char c) {
        return StringsKt.trim(text, c);
    }

    /** kotlin.text.trim(String, vararg Char) with one char. */
    public static String stripChar(String text, char c) {
        return StringsKt.trim(text, c);
    }

    /** kotlin.text.trimEnd(String, vararg Char). */
    public static String trimEnd(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** kotlin.text.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** kotlin.text.contains(CharSequence, CharSequence) with ignoreCase left false. */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** kotlin.text.contains(CharSequence, Char) with ignoreCase left false. */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** kotlin.text.contains(CharSequence, Char) with ignoreCase left false. */
    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** kotlin.text.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** kotlin.text.startsWith(String, String, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** kotlin.text.startsWith(CharSequence, Char) with ignoreCase left false. */
    public static boolean startsWith(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    /** kotlin.text.endsWith(String, String, ignoreCase). */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** kotlin.text.endsWith(CharSequence, Char) with ignoreCase left false. */
    public static boolean endsWith(CharSequence text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    /** kotlin.text.equals(String, String, ignoreCase). */
    public static boolean stringEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /** kotlin.text.regionMatches(CharSequence, Int, CharSequence, Int, Int, ignoreCase). */
    public static boolean regionMatches(CharSequence text, int thisOffset, CharSequence other, int otherOffset,
            int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** kotlin.text.indexOf$default(CharSequence, String, startIndex, ignoreCase, mask). */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    /** kotlin.text.indexOf$default(CharSequence, String, startIndex, ignoreCase, mask). */
    public static int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return indexOf(text, other, startIndex, ignoreCase, mask);
    }

    /** kotlin.text.indexOf$default(CharSequence, Char, startIndex, ignoreCase = false, mask). */
    public static int indexOf(char c, int startIndex, int mask, CharSequence text) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** kotlin.text.indexOf$default(CharSequence, Char, startIndex, ignoreCase = false, mask). */
    public static int indexOfChar(char c, int startIndex, int mask, CharSequence text) {
        return indexOf(c, startIndex, mask, text);
    }

    /** Index of the first c in text before end (searching from 0), or -1. */
    public static int indexOfChar(char c, int end, CharSequence text) {
        int limit = Math.min(end, text.length());
        for (int i = 0; i < limit; i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /** kotlin.text.indexOfAny(CharSequence, CharArray, startIndex, ignoreCase). */
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** kotlin.text.lastIndexOf$default(CharSequence, Char, startIndex, ignoreCase = false, mask). */
    public static int lastIndexOf(char c, int startIndex, int mask, CharSequence text) {
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? text.length() - 1 : startIndex, false);
    }

    /** kotlin.text.split(CharSequence, vararg Char) with ignoreCase false and no limit. */
    public static List<String> split(CharSequence text, char... delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** kotlin.text.split(CharSequence, vararg Char) under its obfuscated name. */
    public static List<String> Q(CharSequence text, char... delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** kotlin.text.substringBefore(String, Char), the whole text when c is missing. */
    public static String substringBefore(String text, char c) {
        return StringsKt.substringBefore(text, c, text);
    }

    /** kotlin.text.substringBeforeLast(String, Char), the whole text when c is missing. */
    public static String substringBeforeLast(String text, char c) {
        return StringsKt.substringBeforeLast(text, c, text);
    }

    /** kotlin.text.substringAfterLast(String, Char, missingDelimiterValue). */
    public static String substringAfterLast(String text, char c, String missing) {
        return StringsKt.substringAfterLast(text, c, missing);
    }

    /** kotlin.text.removePrefix(String, CharSequence). */
    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** kotlin.text.removeSuffix(String, CharSequence). */
    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** kotlin.text.replace(String, String, String, ignoreCase). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    /** kotlin.text.take(String, n). */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** kotlin.text.take(String, n). */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** kotlin.text.dropLast(String, n). */
    public static String dropLast(int n, String text) {
        return StringsKt.dropLast(text, n);
    }

    /** kotlin.text.padStart(String, length, padChar). */
    public static String padStart(String text, int length, char padChar) {
        return StringsKt.padStart(text, length, padChar);
    }

    /** kotlin.text.padEnd(String, length, padChar). */
    public static String padEnd(String text, int length, char padChar) {
        return StringsKt.padEnd(text, length, padChar);
    }

    /** The bytes decoded with the charset; null bytes give null. */
    public static String newString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    /** Joins the three parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
