/*
 * Runs one database operation against the connection passed to invoke, for a single book
 * identified by bookUrl and origin. Every path prepares a statement, binds bookUrl to the first
 * placeholder and origin to the second, and steps it. The statement is closed in a finally block,
 * so it is released on success, on an empty result and when binding or stepping throws. The two
 * read paths map at most one row into a NovelHistoryEntity or NovelShelfEntity, or give null when
 * nothing matches; the two delete paths return Unit.INSTANCE.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.data.novel.NovelHistoryEntity;
import dev.qki.browser.data.novel.NovelShelfEntity;
import kotlin.Unit;

/**
 * The argument to invoke is the SQLiteConnection; queryType picks the query: 0 reads history, 1 deletes
 * history, 2 deletes shelf, any other value reads shelf.
 */
public final class NovelDaoQuery implements Function1 {
    public final int queryType;
    public final String bookUrl;
    public final String origin;

    /**
     * Parameter order is bookUrl, origin, query type, which differs from the field order.
     */
    public NovelDaoQuery(String bookUrl, String origin, int queryType) {
        this.queryType = queryType;
        this.bookUrl = bookUrl;
        this.origin = origin;
    }

    @Override
    public final Object invoke(Object argument) {
        int queryType = this.queryType;
        String origin = this.origin;
        String bookUrl = this.bookUrl;
        Unit unit = Unit.INSTANCE;
        switch (queryType) {
            case 0: {
                SQLiteConnection database = (SQLiteConnection)argument;
                // LIMIT 1 with a single step means at most one matching row is read, even if
                // duplicates exist.
                SQLiteStatement cursor = database.prepare("SELECT * FROM history WHERE bookUrl = ? AND origin = ? LIMIT 1");
                try {
                    // Bind positions are 1-based and follow the placeholder order: 1 is bookUrl, 2
                    // is origin.
                    cursor.bindText(1, bookUrl);
                    cursor.bindText(2, origin);
                    // Column positions are resolved by name before stepping, so the mapping does
                    // not rely on the order of columns in SELECT *.
                    int bookUrlColumn = ColumnIndex.of(cursor, "bookUrl");
                    int originColumn = ColumnIndex.of(cursor, "origin");
                    int originNameColumn = ColumnIndex.of(cursor, "originName");
                    int nameColumn = ColumnIndex.of(cursor, "name");
                    int authorColumn = ColumnIndex.of(cursor, "author");
                    int introColumn = ColumnIndex.of(cursor, "intro");
                    int tocUrlColumn = ColumnIndex.of(cursor, "tocUrl");
                    int chapterIndexColumn = ColumnIndex.of(cursor, "chapterIndex");
                    int chapterTitleColumn = ColumnIndex.of(cursor, "chapterTitle");
                    int scrollOffsetColumn = ColumnIndex.of(cursor, "scrollOffset");
                    int updatedAtColumn = ColumnIndex.of(cursor, "updatedAt");
                    // step returns true when a row is available; false means there is no history
                    // entry for this book, and the result is null.
                    if (cursor.step()) {
                        String bookUrlValue = cursor.getText(bookUrlColumn);
                        String originValue = cursor.getText(originColumn);
                        String originNameValue = cursor.getText(originNameColumn);
                        String nameValue = cursor.getText(nameColumn);
                        String authorValue = cursor.getText(authorColumn);
                        String introValue = cursor.getText(introColumn);
                        String tocUrlValue = cursor.getText(tocUrlColumn);
                        // chapterIndex is read as a 64-bit integer and narrowed to int, so only
                        // its low 32 bits survive.
                        int chapterIndexValue = (int)cursor.getLong(chapterIndexColumn);
                        String chapterTitleValue = cursor.getText(chapterTitleColumn);
                        // scrollOffset is read as a double and narrowed to float, keeping about
                        // seven significant digits.
                        float scrollOffsetValue = (float)cursor.getDouble(scrollOffsetColumn);
                        long updatedAtValue = cursor.getLong(updatedAtColumn);
                        argument = new NovelHistoryEntity(
                            bookUrlValue, 
                            originValue, 
                            originNameValue, 
                            nameValue, 
                            authorValue, 
                            introValue, 
                            tocUrlValue, 
                            chapterIndexValue, 
                            chapterTitleValue, 
                            scrollOffsetValue, 
                            updatedAtValue);
                    } else {
                        argument = null;
                    }
                    // The return value is computed before the finally block closes the statement,
                    // so the caller gets the entity after the statement is released.
                    return argument;
                } finally {
                    cursor.close();
                }
            }
            case 1: {
                SQLiteConnection database = (SQLiteConnection)argument;
                SQLiteStatement cursor = database.prepare("DELETE FROM history WHERE bookUrl = ? AND origin = ?");
                try {
                    cursor.bindText(1, bookUrl);
                    cursor.bindText(2, origin);
                    // One step runs the delete; no affected-row count is read, so a book with no
                    // history row passes without error.
                    cursor.step();
                } finally {
                    cursor.close();
                }
                return unit;
            }
            case 2:
                SQLiteConnection database = (SQLiteConnection)argument;
                // Same as the history delete but on the shelf table; rows in history are left
                // untouched.
                SQLiteStatement cursor = database.prepare("DELETE FROM shelf WHERE bookUrl = ? AND origin = ?");
                try {
                    cursor.bindText(1, bookUrl);
                    cursor.bindText(2, origin);
                    cursor.step();
                } finally {
                    cursor.close();
                }
                return unit;
        }

        // Reached only for query types other than 0, 1 and 2, because each of those cases returns;
        // for example, 3 or -1 read the shelf row.
        SQLiteConnection shelfDatabase = (SQLiteConnection)argument;
        SQLiteStatement shelfCursor = shelfDatabase.prepare("SELECT * FROM shelf WHERE bookUrl = ? AND origin = ? LIMIT 1");
        try {
            shelfCursor.bindText(1, bookUrl);
            shelfCursor.bindText(2, origin);
            int bookUrlColumn = ColumnIndex.of(shelfCursor, "bookUrl");
            int originColumn = ColumnIndex.of(shelfCursor, "origin");
            int originNameColumn = ColumnIndex.of(shelfCursor, "originName");
            int nameColumn = ColumnIndex.of(shelfCursor, "name");
            int authorColumn = ColumnIndex.of(shelfCursor, "author");
            int introColumn = ColumnIndex.of(shelfCursor, "intro");
            int tocUrlColumn = ColumnIndex.of(shelfCursor, "tocUrl");
            int chapterIndexColumn = ColumnIndex.of(shelfCursor, "chapterIndex");
            int chapterTitleColumn = ColumnIndex.of(shelfCursor, "chapterTitle");
            int scrollOffsetColumn = ColumnIndex.of(shelfCursor, "scrollOffset");
            int updatedAtColumn = ColumnIndex.of(shelfCursor, "updatedAt");
            // The shelf row is mapped with the same columns and conversions as the history row,
            // yielding a NovelShelfEntity.
            if (shelfCursor.step()) {
                String bookUrlValue = shelfCursor.getText(bookUrlColumn);
                String originValue = shelfCursor.getText(originColumn);
                String originNameValue = shelfCursor.getText(originNameColumn);
                String nameValue = shelfCursor.getText(nameColumn);
                String authorValue = shelfCursor.getText(authorColumn);
                String introValue = shelfCursor.getText(introColumn);
                String tocUrlValue = shelfCursor.getText(tocUrlColumn);
                int chapterIndexValue = (int)shelfCursor.getLong(chapterIndexColumn);
                String chapterTitleValue = shelfCursor.getText(chapterTitleColumn);
                float scrollOffsetValue = (float)shelfCursor.getDouble(scrollOffsetColumn);
                long updatedAtValue = shelfCursor.getLong(updatedAtColumn);
                argument = new NovelShelfEntity(
                    bookUrlValue, 
                    originValue, 
                    originNameValue, 
                    nameValue, 
                    authorValue, 
                    introValue, 
                    tocUrlValue, 
                    chapterIndexValue, 
                    chapterTitleValue, 
                    scrollOffsetValue, 
                    updatedAtValue);
            } else {
                // No shelf entry for this bookUrl and origin gives null.
                argument = null;
            }
            return argument;
        } finally {
            // Closed on every path, including when mapping the row throws.
            shelfCursor.close();
        }
    }
}
