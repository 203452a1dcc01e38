package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TableInfoReader {
   public static final List readForeignKeys(final SQLiteStatement statement) {
      int idColumn = SQLiteStatementUtil.columnIndexOf(statement, "id");
      int seqColumn = SQLiteStatementUtil.columnIndexOf(statement, "seq");
      int fromColumn = SQLiteStatementUtil.columnIndexOf(statement, "from");
      int toColumn = SQLiteStatementUtil.columnIndexOf(statement, "to");
      List builder = kotlin.collections.CollectionsKt.createListBuilder();

      // The statement is stepped to its last row and left open; closing it is up to the caller.
      while(statement.step()) {
         // SQLite returns integers as long, and they are narrowed to int here.
         int id = (int)statement.getLong(idColumn);
         int seq = (int)statement.getLong(seqColumn);
         String from = statement.getText(fromColumn);
         String to = statement.getText(toColumn);
         builder.add(new ForeignKeyEntry(from, id, to, seq));
      }

      return CollectionUtils.sorted(kotlin.collections.CollectionsKt.build(builder));
   }

   public static final TableInfo.Index readIndexInfo(SQLiteConnection connection, String name, boolean unique) {
      StringBuilder sql = new StringBuilder("PRAGMA index_xinfo(`");
      sql.append(name);
      sql.append("`)");
      SQLiteStatement statement = connection.prepare(sql.toString());

      label94: {
         TableInfo.Index info;
         try {
            int seqnoColumn = SQLiteStatementUtil.columnIndexOf(statement, "seqno");
            int cidColumn = SQLiteStatementUtil.columnIndexOf(statement, "cid");
            int nameColumn = SQLiteStatementUtil.columnIndexOf(statement, "name");
            int descColumn = SQLiteStatementUtil.columnIndexOf(statement, "desc");
            // A missing column gives -1 from columnIndexOf; any such case breaks to the exit
            // below, which closes the statement and returns null.
            if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
               break label94;
            }

            LinkedHashMap columnsBySeq = new LinkedHashMap();
            LinkedHashMap ordersBySeq = new LinkedHashMap();

            while(statement.step()) {
               // Rows with a negative cid are skipped; SQLite uses those for the rowid and for
               // expressions, which have no column name to list.
               if ((int)statement.getLong(cidColumn) >= 0) {
                  int seq = (int)statement.getLong(seqnoColumn);
                  String columnName = statement.getText(nameColumn);
                  String order;
                  // Any desc value above 0 gives DESC, so 1 becomes DESC and 0 becomes ASC.
                  if (statement.getLong(descColumn) > 0L) {
                     order = "DESC";
                  } else {
                     order = "ASC";
                  }

                  // Both maps are keyed by seqno, so a repeated seqno keeps only its last name and
                  // order.
                  columnsBySeq.put(seq, columnName);
                  ordersBySeq.put(seq, order);
               }
            }

            Iterable sortedColumns = CollectionUtils.sortedWith(columnsBySeq.entrySet(), new ComparatorFactory(24));
            // The list is presized from the size of the sorted entries, or 10 when that size is
            // unknown.
            ArrayList columnList = new ArrayList(CollectionSizes.sizeOrDefault(sortedColumns, 10));

            for (Map.Entry entry : (Iterable<Map.Entry>)sortedColumns) {
               columnList.add((String)entry.getValue());
            }

            List columns = CollectionUtils.toList(columnList);
            Iterable sortedOrders = CollectionUtils.sortedWith(ordersBySeq.entrySet(), new ComparatorFactory(25));
            ArrayList orderList = new ArrayList(CollectionSizes.sizeOrDefault(sortedOrders, 10));

            for (Map.Entry entry : (Iterable<Map.Entry>)sortedOrders) {
               orderList.add((String)entry.getValue());
            }

            List orders = CollectionUtils.toList(orderList);
            info = new TableInfo.Index(name, unique, columns, orders);
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               ResourceCloser.closeSafely(statement, e);
            }
         }

         // On success the statement is closed with no pending cause, so a close failure is thrown.
         ResourceCloser.closeSafely(statement, null);
         return info;
      }

      ResourceCloser.closeSafely(statement, null);
      return null;
   }
}
