/*
 * Wraps Room's TableInfo so table schemas can be compared: one read from the open database and one
 * built from expected column, foreign key and index descriptions compare by their TableInfo alone.
 */
package unnamed;

import androidx.room.util.TableInfo;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A table's schema as Room's TableInfo; equal when the two TableInfo are equal.
 */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    public TableSchema(String name, Map<String, ColumnSchema> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<IndexSchema> indices) {
        // Linked collections keep the caller's column and index order in the built TableInfo.
        Map<String, TableInfo.Column> infoColumns = new LinkedHashMap<>();
        for (Map.Entry<String, ColumnSchema> entry : columns.entrySet()) {
            infoColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.Index> infoIndices = new LinkedHashSet<>();
        for (IndexSchema index : indices) {
            infoIndices.add(index.index);
        }
        // Foreign keys are passed on as given; only the columns and indices are unwrapped.
        this.info = new TableInfo(name, infoColumns, foreignKeys, infoIndices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableSchema && info.equals(((TableSchema) other).info);
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal schemas give equal hash codes.
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
