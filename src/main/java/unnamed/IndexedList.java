package unnamed;

/** kotlin.Pair under another name; the same pair as Pair2 (first, second). */
public class IndexedList extends Pair2 {
    public IndexedList(Object first, Object second) {
        super(first, second);
    }
}
