package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.split(CharSequence, vararg Char). */
public final class StringSplitter {

    /** kotlin.text.split(CharSequence, vararg Char) with ignoreCase false and no limit. */
    public static List<String> split(CharSequence text, char... delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
