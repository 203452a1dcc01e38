// Stand-in for commonmark ext-gfm-tables' TableBody node type: used only as a key for span factories.
package unnamed;

public class TableBodyNode {
}
