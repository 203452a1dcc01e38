// Stand-in for Flogger's internal backing array of a sorted entry view (library code, not rebuilt):
// only the member the library copies in unnamed read.
package unnamed;

public class EntryArray {
    public final Object[] items;

    public EntryArray(Object[] items) {
        this.items = items;
    }
}
