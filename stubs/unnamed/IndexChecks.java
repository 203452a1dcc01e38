// Stand-in for Flogger's internal index check helper (library code, not rebuilt):
// only the member the library copies in unnamed call.
package unnamed;

public final class IndexChecks {
    public static void outOfRange() {
        throw new IndexOutOfBoundsException();
    }
}
