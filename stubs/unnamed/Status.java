// Stand-in for Guava's internal Optional under another name (library code, not rebuilt): only the members the
// library copies in pending/ use.
package unnamed;

public abstract class Status {
}
