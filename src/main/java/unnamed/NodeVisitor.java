/*
 * Base visitor whose visitNode by default only checks that sparseValues is non-null, failing with
 * a NullPointerException otherwise. Subclasses must implement visitChild, and DEFAULT is a shared
 * RefusedStreamHandler.
 */
package unnamed;

public abstract class NodeVisitor {
    public static final RefusedStreamHandler DEFAULT = new RefusedStreamHandler();

    public void visitNode(Node node, SparseValues sparseValues) {
        sparseValues.getClass();
    }

    public abstract void visitChild(ChildNode childNode);
}
