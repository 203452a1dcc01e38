// Stand-in for commonmark's internal Block base (library code, not rebuilt): a visitable node, nothing more
// is called on it by the library copies in unnamed.
package unnamed;

public abstract class VisitableBlock extends VisitableNode {
}
