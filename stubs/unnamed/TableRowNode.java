// Stand-in for commonmark ext-gfm-tables' TableRow node type: used only as a key for span factories.
package unnamed;

public class TableRowNode {
}
