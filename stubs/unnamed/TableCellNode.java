// Stand-in for commonmark ext-gfm-tables' TableCell node type: used only as a key for span factories.
package unnamed;

public class TableCellNode {
}
