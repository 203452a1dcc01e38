package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Stands for kotlin.text trim and split. */
public final class TextFunctions {

    /** kotlin.text.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.split(CharSequence, vararg Char) with ignoreCase false and no limit. */
    public static List<String> split(CharSequence text, char... delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
