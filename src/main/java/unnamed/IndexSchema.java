/*
 * Builds Room's TableInfo.Index from name, uniqueness, columns and per-column orders, and keeps it
 * in index.
 */
package unnamed;

import androidx.room.util.TableInfo;
import java.util.List;

/**
 * An expected index: Room's TableInfo.Index.
 */
public final class IndexSchema {
    public final TableInfo.Index index;

    public IndexSchema(String name, boolean unique, List<String> columns, List<String> orders) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }
}
