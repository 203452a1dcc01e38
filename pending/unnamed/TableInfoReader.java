package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TableInfoReader {
   /**
    * Reads the foreign-key rows from the statement and returns them sorted. The statement is not
    * closed here.
    */
   public static final List readForeignKeys(final SqlStatement statement) {
      int idColumn = CursorColumns.indexOf(statement, "id");
      int seqColumn = CursorColumns.indexOf(statement, "seq");
      int fromColumn = CursorColumns.indexOf(statement, "from");
      int toColumn = CursorColumns.indexOf(statement, "to");
      FeedbackListBuilder builder = ListBuilders.newBuilder();

      while(statement.step()) {
         int id = (int)statement.getLong(idColumn);
         int seq = (int)statement.getLong(seqColumn);
         String from = statement.getText(fromColumn);
         String to = statement.getText(toColumn);
         builder.add(new ForeignKeyEntry(from, id, to, seq));
      }

      return CollectionUtils.sorted(ListBuilders.build(builder));
   }

   /**
    * Reads an index's columns and sort orders. Returns null if the result lacks an expected
    * column. The statement is always closed.
    */
   public static final IndexInfo readIndexInfo(SqlConnection connection, String name, boolean unique) {
      // The name is placed inside backticks unescaped, so a name containing a backtick breaks the
      // statement.
      StringBuilder sql = new StringBuilder("PRAGMA index_xinfo(`");
      sql.append(name);
      sql.append("`)");
      SqlStatement statement = connection.prepare(sql.toString());

      label94: {
         IndexInfo info;
         try {
            int seqnoColumn = CursorColumns.indexOf(statement, "seqno");
            int cidColumn = CursorColumns.indexOf(statement, "cid");
            int nameColumn = CursorColumns.indexOf(statement, "name");
            int descColumn = CursorColumns.indexOf(statement, "desc");
            if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
               break label94;
            }

            LinkedHashMap columnsBySeq = new LinkedHashMap();
            LinkedHashMap ordersBySeq = new LinkedHashMap();

            while(statement.step()) {
               // A negative cid marks a key column that is not a table column, such as the rowid,
               // and is skipped.
               if ((int)statement.getLong(cidColumn) >= 0) {
                  int seq = (int)statement.getLong(seqnoColumn);
                  String columnName = statement.getText(nameColumn);
                  String order;
                  // desc greater than 0 means descending, and anything else ascending.
                  if (statement.getLong(descColumn) > 0L) {
                     order = "DESC";
                  } else {
                     order = "ASC";
                  }

                  // Keyed by seqno so the sorts below restore index order no matter how the rows
                  // came back.
                  columnsBySeq.put(seq, columnName);
                  ordersBySeq.put(seq, order);
               }
            }

            Iterable sortedColumns = CollectionUtils.sortedWith(columnsBySeq.entrySet(), new ComparatorFactory(24));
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
            info = new IndexInfo(name, unique, columns, orders);
         } catch (Throwable e) {
            // Closes the statement with the failure as cause so that close errors are recorded as
            // suppressed, then rethrows.
            try {
               throw e;
            } finally {
               ResourceCloser.closeSafely(statement, e);
            }
         }

         ResourceCloser.closeSafely(statement, null);
         return info;
      }

      ResourceCloser.closeSafely(statement, null);
      return null;
   }
}
