// Stand-in for a jsoup-style element node of the library copies in unnamed (library code, not rebuilt):
// nothing is called on it.
package unnamed;

public class ElementNode extends TreeNode {
}
