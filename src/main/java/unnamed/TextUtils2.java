package unnamed;

import kotlin.text.StringsKt;

/**
 * Stands for the kotlin.text String functions of StringsJVM: startsWith, endsWith, equals and
 * replace, each with its ignoreCase flag.
 */
public final class TextUtils2 {

    /** kotlin.text.startsWith(String, String, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** kotlin.text.endsWith(String, String, ignoreCase). */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** kotlin.text.endsWith(String, String, ignoreCase) under its obfuscated name. */
    public static boolean l(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** kotlin.text.equals(String, String, ignoreCase). */
    public static boolean stringEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /** kotlin.text.replace(String, String, String, ignoreCase). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
