// Stand-in for Markwon ext-tables' span factories for table nodes (0 cell, 1 head, 2 row, 3 body),
// all sharing one table state.
package unnamed;

public final class TableSpanFactory {
    public final TableVisitorState state;
    public final int kind;

    public TableSpanFactory(TableVisitorState state, int kind) {
        this.state = state;
        this.kind = kind;
    }
}
