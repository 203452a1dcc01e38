// Stand-in for a jsoup-style leaf node of the library copies in unnamed (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public class LeafNode extends TreeNode {
}
