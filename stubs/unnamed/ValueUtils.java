// Stand-in for the library's number helper the Gson copies call (library code, not rebuilt): a long that
// must fit an int.
package unnamed;

public final class ValueUtils {
    public static int toInt(long value) {
        return Math.toIntExact(value);
    }
}
