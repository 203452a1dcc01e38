package unnamed;

public abstract class AbstractStatement implements SqlStatement {
    public final DatabaseConnection connection;
    public final String sql;
    public boolean closed;

    public AbstractStatement(DatabaseConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkOpen() {
        if (this.closed) {
            SqlHelperKt.SqlError(21, "statement is closed");
            // SqlError never returns
            throw null;
        }
    }

    @Override
    public void close() {
        checkOpen();
    }

    @Override
    public void reset() {
        checkOpen();
    }
}
