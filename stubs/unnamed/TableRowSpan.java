// Stand-in for Markwon ext-tables' TableRowSpan: only the invalidator the plugin sets and clears.
package unnamed;

public class TableRowSpan {
    public TableInvalidator invalidator;
}
