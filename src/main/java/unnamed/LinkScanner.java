/*
 * Scans link syntax in a CharSequence from a start offset. Each scanner returns an end index, -1
 * when the text can't form that part, or the length when the input ends first. Each one also skips
 * a backslash together with the next character whenever EscapeChecker.isEscapable accepts the
 * position after the backslash.
 */
package unnamed;

public abstract class LinkScanner {
    /**
     * The angle form returns the index just past '>', so "<a>" from 0 gives 3. The bare form stops
     * at a space, NUL, control character or unmatched ')': "a(b)c)d" from 0 gives 5. It gives -1
     * when a space, NUL or control character is the first character, or when '(' nesting passes
     * 32.
     */
    public static int scanLinkDestination(int offset, CharSequence s) {
        int len = s.length();
        if (offset >= len)
            return -1;

        // handle one form of enclosing <>
        if (s.charAt(offset) == '<') {
            do {
                offset++;
                if (offset >= len) return -1;
                char ch = s.charAt(offset);
                if (ch == '\n' || ch == '<') return -1;
                if (ch == '>') {
                    offset += 1;
                    break;
                }
                if (ch == '\\' && EscapeChecker.isEscapable(offset + 1, s)) {
                    offset++;
                }
            } while (true);
            return offset;
        }

        int start = offset;
        int parenCount = 0;
        while (offset < len) {
            char ch = s.charAt(offset);
            switch (ch) {
                case ' ':
                case '\0':
                    if (offset == start) return -1;
                    return offset;
                case '(':
                    parenCount++;
                    if (parenCount > 32) return -1;
                    break;
                case ')':
                    if (parenCount == 0) return offset;
                    parenCount--;
                    break;
                case '\\':
                    if (EscapeChecker.isEscapable(offset + 1, s)) offset++;
                    break;
                default:
                    if (Character.isISOControl(ch)) {
                        if (offset == start) return -1;
                        return offset;
                    }
            }
            offset++;
        }

        return len;
    }

    /**
     * Returns the index of the closing ']', or -1 at an unescaped '[', so labels can't nest.
     */
    public static int scanLinkLabel(int offset, CharSequence s) {
        int len = s.length();
        while (offset < len) {
            char ch = s.charAt(offset);
            switch (ch) {
                case '[':
                    return -1;
                case ']':
                    return offset;
                case '\\':
                    if (EscapeChecker.isEscapable(offset + 1, s)) offset++;
                    break;
            }
            offset++;
        }
        return len;
    }

    /**
     * Returns the index of quoteStart. When ')' is the delimiter, an unescaped '(' gives -1.
     */
    public static int scanUntilChar(char quoteStart, int offset, CharSequence s) {
        int len = s.length();
        while (offset < len) {
            char ch = s.charAt(offset);
            if (ch == '\\' && EscapeChecker.isEscapable(offset + 1, s)) {
                offset++;
            } else if (ch == quoteStart)
                return offset;
            else if (quoteStart == ')' && ch == '(') return -1;

            offset++;
        }

        return len;
    }
}
