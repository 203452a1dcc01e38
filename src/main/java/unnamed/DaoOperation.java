/*
 * Runs one of ten fixed SQLite operations, or a string merge, chosen by the operation code given
 * at construction, with the stored argument bound to every text placeholder. Codes 0 and 2 search
 * bookmarks or history by substring, 3 loads one download row, 5 counts favorites, and 1, 4 and 6
 * to 9 delete the rows that match the argument exactly. For codes 0 to 9, invoke must receive an
 * open SQLiteConnection, and each prepared statement is closed in a finally block, so it is
 * released even when binding or stepping throws. Any other code treats the input as a String and
 * merges it with the stored argument.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.data.BookmarkEntity;
import dev.qki.browser.data.HistoryEntity;
import dev.qki.browser.data.music.MusicDownloadEntity;

import java.util.ArrayList;
import kotlin.Unit;

public final class DaoOperation implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 9 falls through to the string-merge
     * default.
     */
    public final int operation;
    /**
     * Text bound to the query parameters, or the starting string of the merge in the default
     * branch, where it must not be null because length() and concat are called on it.
     */
    public final String argument;

    public DaoOperation(String argument, int operation){
        this.operation = operation;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o) {
        switch(operation){
            case 0 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg = this.argument;
                // Matches rows whose title or url contains the argument anywhere; because the
                // argument sits between % signs, any % or _ inside it also acts as a LIKE
                // wildcard.
                SQLiteStatement statement =  database.prepare("\n        SELECT * FROM bookmarks\n        WHERE title LIKE '%' || ? || '%' OR url LIKE '%' || ? || '%'\n        ORDER BY createdAt DESC\n        LIMIT ?\n        ");
                try {
                    // The same argument fills both placeholders, one for the title test and one
                    // for the url test.
                    statement.bindText(1, arg);
                    statement.bindText(2, arg);
                    // Caps the result at eight rows, the most recent createdAt first.
                    statement.bindLong(3, 8L);
                    
                    // Column positions are looked up by name once, before stepping, so each row is
                    // then read by index without depending on the column order of SELECT *.
                    int urlColumn = SqlColumns.indexOf(statement, "url");
                    int titleColumn = SqlColumns.indexOf(statement, "title");
                    int createdColumn = SqlColumns.indexOf(statement, "createdAt");

                    final var entities = new ArrayList<BookmarkEntity>();
                    // step() returns false once the rows run out, so a search with no match
                    // returns an empty list rather than null.
                    while (statement.step()) {
                        String url = statement.getText(urlColumn);
                        String title = statement.getText(titleColumn);
                        long createdAt = statement.getLong(createdColumn);
                        entities.add(new BookmarkEntity(url, title, createdAt));
                    }
                    return entities;
                } finally {
                    statement.close();
                }
            }
            case 1 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg = this.argument;
                // The single step() runs the delete, and Unit is returned because Function1 must
                // return an object.
                SQLiteStatement statement  = database.prepare("DELETE FROM bookmarks WHERE url = ?");
                try {
                    statement.bindText(1, arg);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg = this.argument;
                // Same substring search and cap of eight as the bookmark branch, ordered by
                // visitedAt instead.
                SQLiteStatement statement =  database.prepare("\n        SELECT * FROM history\n        WHERE title LIKE '%' || ? || '%' OR url LIKE '%' || ? || '%'\n        ORDER BY visitedAt DESC\n        LIMIT ?\n        ");
                try {
                    statement.bindText(1, arg);
                    statement.bindText(2, arg);
                    statement.bindLong(3, 8L);

                    int idColumn = SqlColumns.indexOf(statement, "id");
                    int urlColumn = SqlColumns.indexOf(statement, "url");
                    int titleColumn = SqlColumns.indexOf(statement, "title");
                    int visitedColumn = SqlColumns.indexOf(statement, "visitedAt");

                    final var entities = new ArrayList<HistoryEntity>();
                    while (statement.step()) {
                        final long id = statement.getLong(idColumn);
                        final String url = statement.getText(urlColumn);
                        final String title = statement.getText(titleColumn);
                        final long visitedAt = statement.getLong(visitedColumn);
                        // HistoryEntity takes id, visitedAt, url and title in that order, not the
                        // order the columns were read; swapping the two longs or the two strings
                        // would still compile but would mix up the fields.
                        entities.add(new HistoryEntity(id, visitedAt, url, title));
                    }
                    return entities;
                } finally {
                    statement.close();
                }
            }
            case 3 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                // With LIMIT 1 at most one row comes back, so a single step() decides between
                // returning an entity and returning null.
                SQLiteStatement statement =  database.prepare("SELECT * FROM download WHERE trackKey = ? LIMIT 1");
                try {
                    statement.bindText(1, arg);
                    int trackKeyColumn = SqlColumns.indexOf(statement, "trackKey");
                    int sourceColumn = SqlColumns.indexOf(statement, "source");
                    int songmidColumn = SqlColumns.indexOf(statement, "songmid");
                    int nameColumn = SqlColumns.indexOf(statement, "name");
                    int singerColumn = SqlColumns.indexOf(statement, "singer");
                    int albumNameColumn = SqlColumns.indexOf(statement, "albumName");
                    int intervalColumn = SqlColumns.indexOf(statement, "interval");
                    int imgColumn = SqlColumns.indexOf(statement, "img");
                    int hashColumn = SqlColumns.indexOf(statement, "hash");
                    int strMediaMidColumn = SqlColumns.indexOf(statement, "strMediaMid");
                    int copyrightIdColumn = SqlColumns.indexOf(statement, "copyrightId");
                    int payloadJsonColumn = SqlColumns.indexOf(statement, "payloadJson");
                    int localPathColumn = SqlColumns.indexOf(statement, "localPath");
                    int byteSizeColumn = SqlColumns.indexOf(statement, "byteSize");
                    int downloadedAtColumn = SqlColumns.indexOf(statement, "downloadedAt");
                    final MusicDownloadEntity item;
                    if (statement.step()) {
                        String trackKey = statement.getText(trackKeyColumn);
                        String source = statement.getText(sourceColumn);
                        String songmid = statement.getText(songmidColumn);
                        String name = statement.getText(nameColumn);
                        String singer = statement.getText(singerColumn);
                        String albumName = statement.getText(albumNameColumn);
                        String interval;
                        if (statement.isNull(intervalColumn)) {
                            interval = null;
                        } else {
                            interval = statement.getText(intervalColumn);
                        }
                        String img;
                        if (statement.isNull(imgColumn)) {
                            img = null;
                        } else {
                            img = statement.getText(imgColumn);
                        }
                        String hash;
                        if (statement.isNull(hashColumn)) {
                            hash = null;
                        } else {
                            hash = statement.getText(hashColumn);
                        }
                        String strMediaMid;
                        if (statement.isNull(strMediaMidColumn)) {
                            strMediaMid = null;
                        } else {
                            strMediaMid = statement.getText(strMediaMidColumn);
                        }
                        String copyrightId;
                        if (statement.isNull(copyrightIdColumn)) {
                            copyrightId = null;
                        } else {
                            copyrightId = statement.getText(copyrightIdColumn);
                        }
                        String payloadJson = statement.getText(payloadJsonColumn);
                        String localPath = statement.getText(localPathColumn);
                        long byteSize = statement.getLong(byteSizeColumn);
                        long downloadedAt = statement.getLong(downloadedAtColumn);
                        item = new MusicDownloadEntity(trackKey, source, songmid, name, singer, albumName, interval, img, hash, strMediaMid, copyrightId, payloadJson, localPath, byteSize, downloadedAt
                        );
                    } else {
                        // When no row has this trackKey, the branch returns null rather than
                        // throwing.
                        item = null;
                    }
                    return item;
                } finally {
                    statement.close();
                }
            }
            case 4 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                SQLiteStatement statement =  database.prepare("DELETE FROM download WHERE trackKey = ?");
                try {
                    statement.bindText(1, arg);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 5 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                SQLiteStatement statement =  database.prepare("SELECT COUNT(*) FROM favorite WHERE trackKey = ?");
                try {
                    statement.bindText(1, arg);
                    int item;
                    // COUNT(*) always yields exactly one row, so the else branch is only a
                    // fallback; the long count is narrowed to int and boxed on return.
                    if (statement.step()) {
                        item = (int) statement.getLong(0);
                    } else {
                        item = 0;
                    }
                    return item;
                } finally {
                    statement.close();
                }
            }
            case 6 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                SQLiteStatement statement =  database.prepare("DELETE FROM favorite WHERE trackKey = ?");
                try {
                    statement.bindText(1, arg);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 7 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                // History and shelf deletes match on origin and remove every row with that origin,
                // not just one.
                SQLiteStatement statement =  database.prepare("DELETE FROM history WHERE origin = ?");
                try {
                    statement.bindText(1, arg);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 8 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                SQLiteStatement statement =  database.prepare("DELETE FROM shelf WHERE origin = ?");
                try {
                    statement.bindText(1, arg);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 9 -> {
                SQLiteConnection database = (SQLiteConnection) o;
                String arg =  this.argument;
                // Removes every sources row whose sourceUrl equals the argument.
                SQLiteStatement statement =  database.prepare("DELETE FROM sources WHERE sourceUrl = ?");
                try {
                    statement.bindText(1, arg);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            default -> {
                // Unlike codes 0 to 9, this branch expects a String input; getClass() throws
                // NullPointerException at once when the input is null.
                String argument = (String) o;
                argument.getClass();

                String arg = this.argument;
                // When StringUtils.isComplete accepts the input, the longer string wins and a tie
                // goes to the input, so stored "ab" and input "xyz" give "xyz". Otherwise the
                // input is appended, so "ab" and "c" give "abc".
                if (StringUtils.isComplete(argument)) {
                    // keep the longer of the two values
                    if (argument.length() >= arg.length()) {
                        arg = argument;
                    }
                } else {
                    arg = arg.concat(argument);
                }
                // The final argument field is never changed; each call builds its result from it
                // anew.
                return arg;
            }
        }
    }
}
