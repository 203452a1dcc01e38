/*
 * Java-callable wrapper of Kotlin's whitespace test for one char, which also counts Unicode space
 * separators.
 */
package unnamed;

import kotlin.text.CharsKt;

/** Stands for kotlin.text.isWhitespace(Char). */
public final class CharUtils {

    /** kotlin.text.isWhitespace(Char). */
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
