// Stand-in for Guava's internal Optional.absent under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class Absent extends Status {
    public static final Absent INSTANCE = new Absent();
}
