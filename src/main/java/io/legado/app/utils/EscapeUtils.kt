/*
 * Decodes backslash escapes in a single left-to-right pass and copies every other character as it
 * is.
 */
package io.legado.app.utils

object EscapeUtils {

    /** Undoes JSON string escapes (\" \\ \/ \b \f \n \r \t \uXXXX). */
    fun unescapeJson(input: String): String {
        if (!input.contains('\\')) return input
        val sb = StringBuilder(input.length)
        var i = 0
        while (i < input.length) {
            val c = input[i]
            // A backslash at the very end of the input is kept.
            if (c != '\\' || i + 1 >= input.length) {
                sb.append(c); i++; continue
            }
            when (val n = input[i + 1]) {
                'n' -> sb.append('\n')
                'r' -> sb.append('\r')
                't' -> sb.append('\t')
                'b' -> sb.append('\b')
                'f' -> sb.append('\u000C')
                'u' -> {
                    val code = input.substring(i + 2, minOf(i + 6, input.length)).takeIf { it.length == 4 }?.toIntOrNull(16)
                    if (code != null) {
                        sb.append(code.toChar()); i += 6; continue
                    }
                    sb.append(n)
                }
                else -> sb.append(n)
            }
            i += 2
        }
        return sb.toString()
    }
}
