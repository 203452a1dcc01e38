package unnamed;

import androidx.room.util.TableInfo;

/**
 * An expected column: Room's TableInfo.Column, built from (primary key position, created from,
 * name, type, default value, not null).
 */
public final class ColumnSchema {
    public final TableInfo.Column column;

    public ColumnSchema(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
