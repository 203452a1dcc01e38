// Stand-in for Guava's internal Multiset.Entry under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class CountedValue {
    public final Object element;
    public final int count;

    public CountedValue(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
