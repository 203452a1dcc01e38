package unnamed;

import java.util.Comparator;

/**
 * One Comparator shared by many call sites: kind selects the order.
 * 10-15: the plain ad-block rule strings (addresses, substrings, path prefixes), shortest first,
 * then in natural order.
 * 21, 22: lyric lines by time.
 */
public final class ComparatorFactory implements Comparator<Object> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                String a = (String) first;
                String b = (String) second;
                int byLength = Integer.compare(a.length(), b.length());
                return byLength != 0 ? byLength : a.compareTo(b);
            }
            case 21:
            case 22:
                // Lyric lines by time.
                return Long.compare(((LyricLine) first).timeMs, ((LyricLine) second).timeMs);
            default:
                throw new IllegalStateException("unknown comparator kind " + this.kind);
        }
    }
}
