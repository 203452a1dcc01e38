// Stand-in for Guava's Joiner.MapJoiner: the separator between entries, and how a key or value is written.
package unnamed;

public class PairJoiner {
    public final String separator;

    public PairJoiner(String separator) {
        this.separator = separator;
    }

    public static CharSequence toText(Object part) {
        part.getClass();
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}
