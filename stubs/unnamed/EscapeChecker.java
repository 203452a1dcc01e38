// Stand-in for commonmark's internal escape check (library code, not rebuilt):
// only the member the library copies in unnamed call: is the char at index an ASCII punctuation char.
package unnamed;

public final class EscapeChecker {
    public static boolean isEscapable(int index, CharSequence s) {
        if (index >= s.length()) {
            return false;
        }
        char c = s.charAt(index);
        return (c >= '!' && c <= '/') || (c >= ':' && c <= '@') || (c >= '[' && c <= '`') || (c >= '{' && c <= '~');
    }
}
