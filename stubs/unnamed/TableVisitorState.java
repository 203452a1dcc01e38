// Stand-in for Markwon ext-tables' TablePlugin.TableVisitor state: the pending row, whether it is a
// header row, and the row count of the table being rendered.
package unnamed;

public final class TableVisitorState {
    public final TableStyle style;
    public Object target;
    public boolean active;
    public int state;

    public TableVisitorState(TableStyle style) {
        this.style = style;
    }
}
