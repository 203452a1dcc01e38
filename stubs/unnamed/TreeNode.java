// Stand-in for the library tree node type the merged code walks: no members are called here.
package unnamed;

public abstract class TreeNode {
}
