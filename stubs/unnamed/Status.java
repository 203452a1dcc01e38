// Stand-in for Guava's internal Optional under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public abstract class Status {
}
