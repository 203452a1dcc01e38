/*
 * Builds, drops, opens and checks the SQLite schema of three Room databases through one
 * SchemaDelegate subclass, picking the schema by the variant field that each constructor fixes.
 * Each constructor passes its own number and two strings to the superclass and keeps the matching
 * database object, so variant and database always agree. createAllTables runs the CREATE
 * statements and records the first string in room_master_table, and dropAllTables removes the same
 * data tables. onValidateSchema rebuilds the expected shape of each table, compares it with what
 * TableSchemaReader reads back, and fails on the first mismatch. onOpen hands the open database
 * back to the owning object, while the pre- and post-migrate hooks do nothing.
 */
package unnamed;

import dev.qki.browser.data.AppDatabase_Impl;
import dev.qki.browser.data.music.MusicDatabase_Impl;
import dev.qki.browser.data.novel.NovelDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import androidx.room.RoomDatabase;

// 按 variant 分派：0=AppDatabase / 1=MusicDatabase / 2=NovelDatabase
public final class DatabaseOpenCallback extends SchemaDelegate {

    /**
     * Selects the branch in every switch below. Only the three constructors set it, to 0, 1 or 2,
     * and it is final so it never changes. Each switch sends any value other than 0 and 1 to its
     * default branch, which is where 2 lands.
     */
    public final int variant;

    /**
     * The database object given to the constructor. onOpen casts it back to the concrete type
     * picked by variant, and that cast only holds because each constructor sets both fields
     * together.
     */
    public final RoomDatabase database;

    // AppDatabase
    public DatabaseOpenCallback(AppDatabase_Impl database) {
        // The first string here is the same literal that createAllTables writes into
        // room_master_table for variant 0, so the two must be edited together whenever the table
        // definitions change. The integer and the second string go to the superclass and are not
        // read by this class.
        super(6, "3f823f317db937db45259e850add26af", "bf90837c9cab5f53459c7a444f5958cb");
        this.variant = 0;
        this.database = database;
    }

    // MusicDatabase
    public DatabaseOpenCallback(MusicDatabase_Impl database) {
        // Same layout as the first constructor, for the music schema: its first string reappears
        // in the variant 1 insert into room_master_table.
        super(2, "2464a6f90d57cbbda9ef1ef656ea58b6", "19c42cb6092b24eb823f21aa4638cd13");
        this.variant = 1;
        this.database = database;
    }

    // NovelDatabase
    public DatabaseOpenCallback(NovelDatabase_Impl database) {
        // For the novel schema. Its first string is the one inserted by the default branch of
        // createAllTables, and variant 2 reaches that default branch in every switch.
        super(3, "d492a569572335c2c495dd2b3f66e2b7", "09610ddf6b880f09a4b73035f9689417");
        this.variant = 2;
        this.database = database;
    }

    /**
     * Removes every data table of the chosen schema with DROP TABLE IF EXISTS, so a table that is
     * already missing raises no error. room_master_table is not dropped here. These lists must
     * stay in step with createAllTables, because a table created there but not listed here would
     * survive a drop.
     */
    @Override
    public final void dropAllTables(SqliteDatabase db) {
        switch (this.variant) {
            case 0:
                // No CREATE statement in this class declares a foreign key, so the order of these
                // drops does not matter.
                db.executeSql("DROP TABLE IF EXISTS `history`");
                db.executeSql("DROP TABLE IF EXISTS `bookmarks`");
                db.executeSql("DROP TABLE IF EXISTS `tabs`");
                db.executeSql("DROP TABLE IF EXISTS `downloads`");
                db.executeSql("DROP TABLE IF EXISTS `chatgpt_conversations`");
                break;
            case 1:
                db.executeSql("DROP TABLE IF EXISTS `favorite`");
                // The name history appears in all three branches with different columns each time.
                // Which table this removes depends only on the db passed in.
                db.executeSql("DROP TABLE IF EXISTS `history`");
                db.executeSql("DROP TABLE IF EXISTS `playlist`");
                db.executeSql("DROP TABLE IF EXISTS `playlist_item`");
                db.executeSql("DROP TABLE IF EXISTS `download`");
                break;
            default:
                // Reached for variant 2 and for any other value, dropping the three novel tables.
                db.executeSql("DROP TABLE IF EXISTS `shelf`");
                db.executeSql("DROP TABLE IF EXISTS `sources`");
                db.executeSql("DROP TABLE IF EXISTS `history`");
                break;
        }
    }

    /**
     * Empty for every variant: nothing runs after a migration.
     */
    @Override
    public final void onPostMigrate(SqliteDatabase db) {
    }

    /**
     * Every branch makes the identical call tb6.a(db), so the outcome of onCreate does not depend
     * on variant.
     */
    @Override
    public final void onCreate(SqliteDatabase db) {
        switch (this.variant) {
            case 0:
                tb6.a(db);
                break;
            case 1:
                tb6.a(db);
                break;
            default:
                tb6.a(db);
                break;
        }
    }

    /**
     * Forwards the opened database to the owning database object's own onOpen. The cast in each
     * branch matches the constructor that set that variant, so it cannot fail for objects built
     * through these constructors.
     */
    @Override
    public final void onOpen(SqliteDatabase db) {
        switch (this.variant) {
            case 0:
                ((AppDatabase_Impl) this.database).onOpen(db);
                break;
            case 1:
                ((MusicDatabase_Impl) this.database).onOpen(db);
                break;
            default:
                ((NovelDatabase_Impl) this.database).onOpen(db);
                break;
        }
    }

    /**
     * Empty for every variant: nothing runs before a migration.
     */
    @Override
    public final void onPreMigrate(SqliteDatabase db) {
    }

    /**
     * Creates the data tables and indices of the chosen schema, then room_master_table, then
     * stores the schema string in row 42. Every statement uses IF NOT EXISTS, so running it on a
     * database that already holds these tables leaves them and their rows untouched instead of
     * failing. The column names, types, NOT NULL flags, primary keys and index names written here
     * are the ones onValidateSchema expects, so a change in one place needs the same change in the
     * other.
     */
    @Override
    public final void createAllTables(SqliteDatabase db) {
        switch (this.variant) {
            case 0:
                // AUTOINCREMENT on id makes SQLite hand out ever-increasing ids that are not
                // reused after deletes. The index on visitedAt comes after the table because an
                // index can only be created on a table that exists.
                db.executeSql("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `visitedAt` INTEGER NOT NULL)");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_history_visitedAt` ON `history` (`visitedAt`)");
                // bookmarks is keyed by url itself, so a second row with the same url fails to
                // insert unless the insert uses a conflict clause.
                db.executeSql("CREATE TABLE IF NOT EXISTS `bookmarks` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS `tabs` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `isAgeGateAd` INTEGER NOT NULL, `isDiscoverArticle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The nullable columns here are mimeType, localPath, errorMessage, referer,
                // userAgent, finishedAt, etag and contentUri. They are exactly the ones
                // onValidateSchema marks with false as its last ColumnSchema argument.
                db.executeSql("CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `fileName` TEXT NOT NULL, `mimeType` TEXT, `localPath` TEXT, `status` TEXT NOT NULL, `bytesDownloaded` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `errorMessage` TEXT, `referer` TEXT, `userAgent` TEXT, `createdAt` INTEGER NOT NULL, `finishedAt` INTEGER, `etag` TEXT, `acceptRanges` INTEGER NOT NULL, `contentUri` TEXT)");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_downloads_createdAt` ON `downloads` (`createdAt`)");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_downloads_status` ON `downloads` (`status`)");
                // The last table of this schema is indexed on updatedAt. As with the other indexed
                // tables, its index is created right after it.
                db.executeSql("CREATE TABLE IF NOT EXISTS `chatgpt_conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `preview` TEXT NOT NULL, `messagesJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_chatgpt_conversations_updatedAt` ON `chatgpt_conversations` (`updatedAt`)");
                // Created after the data tables in every branch. The row with id 42 is written
                // with INSERT OR REPLACE, so repeated runs overwrite that one row instead of
                // adding more.
                db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal equals the first string passed to super in the first constructor,
                // and the two must stay identical.
                db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f823f317db937db45259e850add26af')");
                break;
            case 1:
                // favorite is keyed by trackKey alone, so a track can be stored only once. The
                // music history and download tables below use the same single-column key.
                db.executeSql("CREATE TABLE IF NOT EXISTS `favorite` (`trackKey` TEXT NOT NULL, `source` TEXT NOT NULL, `songmid` TEXT NOT NULL, `name` TEXT NOT NULL, `singer` TEXT NOT NULL, `albumName` TEXT NOT NULL, `interval` TEXT, `img` TEXT, `hash` TEXT, `strMediaMid` TEXT, `copyrightId` TEXT, `payloadJson` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`trackKey`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS `history` (`trackKey` TEXT NOT NULL, `source` TEXT NOT NULL, `songmid` TEXT NOT NULL, `name` TEXT NOT NULL, `singer` TEXT NOT NULL, `albumName` TEXT NOT NULL, `interval` TEXT, `img` TEXT, `hash` TEXT, `strMediaMid` TEXT, `copyrightId` TEXT, `payloadJson` TEXT NOT NULL, `playedAt` INTEGER NOT NULL, PRIMARY KEY(`trackKey`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                // Composite primary key: the pair playlistId, trackKey must be unique, so the same
                // track can sit in several playlists but only once per playlist. onValidateSchema
                // encodes this order as key positions 1 and 2.
                db.executeSql("CREATE TABLE IF NOT EXISTS `playlist_item` (`playlistId` INTEGER NOT NULL, `trackKey` TEXT NOT NULL, `source` TEXT NOT NULL, `songmid` TEXT NOT NULL, `name` TEXT NOT NULL, `singer` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `trackKey`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS `download` (`trackKey` TEXT NOT NULL, `source` TEXT NOT NULL, `songmid` TEXT NOT NULL, `name` TEXT NOT NULL, `singer` TEXT NOT NULL, `albumName` TEXT NOT NULL, `interval` TEXT, `img` TEXT, `hash` TEXT, `strMediaMid` TEXT, `copyrightId` TEXT, `payloadJson` TEXT NOT NULL, `localPath` TEXT NOT NULL, `byteSize` INTEGER NOT NULL, `downloadedAt` INTEGER NOT NULL, PRIMARY KEY(`trackKey`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Matches the first string of the music constructor.
                db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2464a6f90d57cbbda9ef1ef656ea58b6')");
                break;
            default:
                // shelf and the novel history table share the same columns and the same two-column
                // key of bookUrl then origin. scrollOffset is the only REAL column in all three
                // schemas.
                db.executeSql("CREATE TABLE IF NOT EXISTS `shelf` (`bookUrl` TEXT NOT NULL, `origin` TEXT NOT NULL, `originName` TEXT NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `intro` TEXT NOT NULL, `tocUrl` TEXT NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `scrollOffset` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`bookUrl`, `origin`))");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_shelf_updatedAt` ON `shelf` (`updatedAt`)");
                db.executeSql("CREATE TABLE IF NOT EXISTS `sources` (`sourceUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `jsonText` TEXT NOT NULL, `builtin` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`sourceUrl`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS `history` (`bookUrl` TEXT NOT NULL, `origin` TEXT NOT NULL, `originName` TEXT NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `intro` TEXT NOT NULL, `tocUrl` TEXT NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `scrollOffset` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`bookUrl`, `origin`))");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_history_updatedAt` ON `history` (`updatedAt`)");
                db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Matches the first string of the novel constructor.
                db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd492a569572335c2c495dd2b3f66e2b7')");
                break;
        }
    }

    /**
     * Checks the live schema one table at a time. For each table it builds the expected
     * TableSchema from ColumnSchema entries, an empty foreign key set and the index set, reads the
     * actual shape with TableSchemaReader.readTable, and compares the two with equals. The first
     * mismatch returns a failing ValidationResult whose message names the table, the entity class
     * and both shapes, and the later tables are then not read. Only when every table matches does
     * it return a result with a null message and true.
     */
    @Override
    public final ValidationResult onValidateSchema(SqliteDatabase db) {
        switch (this.variant) {

            // ===== AppDatabase 校验 =====
            case 0: {
                // LinkedHashMap and LinkedHashSet keep entries in insertion order, and that order
                // follows the column order of the CREATE statement.
                Map columns = new LinkedHashMap();
                // In every entry, the first argument is the column's position in the primary key:
                // 1 for a single-column key such as id, 0 for columns outside the key, and 2 for
                // the second column of a composite key. The last argument is true exactly for the
                // columns declared NOT NULL.
                columns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                columns.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, true));
                columns.put("title", new ColumnSchema(0, 1, "title", "TEXT", null, true));
                columns.put("visitedAt", new ColumnSchema(0, 1, "visitedAt", "INTEGER", null, true));
                // No table in the three schemas declares a foreign key, so every expected foreign
                // key set stays empty.
                Set foreignKeys = new LinkedHashSet();
                Set indices = new LinkedHashSet();
                // false pairs with the plain CREATE INDEX, which has no UNIQUE. Each index covers
                // one column in ascending order.
                indices.add(new IndexSchema("index_history_visitedAt", false, SingletonList.of("visitedAt"), SingletonList.of("ASC")));
                TableSchema expected = new TableSchema("history", columns, foreignKeys, indices);
                // Reads what the database actually holds for history. The expected side is fully
                // built before this call.
                TableSchema actual = TableSchemaReader.readTable(db, "history");
                if (!expected.equals(actual)) {
                    // Worked case: if title were nullable on disk, equals fails here and the
                    // message starts with history and the entity name, followed by the Expected
                    // and Found shapes. bookmarks and the later tables are then never read.
                    return new ValidationResult("history(dev.qki.browser.data.HistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                // url is the sole key column of bookmarks, so it gets position 1, and no indices
                // are expected for this table.
                columns.put("url", new ColumnSchema(1, 1, "url", "TEXT", null, true));
                columns.put("title", new ColumnSchema(0, 1, "title", "TEXT", null, true));
                columns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("bookmarks", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "bookmarks");
                if (!expected.equals(actual)) {
                    return new ValidationResult("bookmarks(dev.qki.browser.data.BookmarkEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                // The key of tabs is id with type TEXT, as in its CREATE statement, unlike the
                // INTEGER ids of history and downloads.
                columns.put("id", new ColumnSchema(1, 1, "id", "TEXT", null, true));
                columns.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, true));
                columns.put("title", new ColumnSchema(0, 1, "title", "TEXT", null, true));
                columns.put("orderIndex", new ColumnSchema(0, 1, "orderIndex", "INTEGER", null, true));
                columns.put("isAgeGateAd", new ColumnSchema(0, 1, "isAgeGateAd", "INTEGER", null, true));
                columns.put("isDiscoverArticle", new ColumnSchema(0, 1, "isDiscoverArticle", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("tabs", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "tabs");
                if (!expected.equals(actual)) {
                    return new ValidationResult("tabs(dev.qki.browser.data.TabEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                columns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                columns.put("url", new ColumnSchema(0, 1, "url", "TEXT", null, true));
                columns.put("fileName", new ColumnSchema(0, 1, "fileName", "TEXT", null, true));
                // mimeType is the first nullable column: it is TEXT without NOT NULL in
                // createAllTables, hence false as the last argument.
                columns.put("mimeType", new ColumnSchema(0, 1, "mimeType", "TEXT", null, false));
                columns.put("localPath", new ColumnSchema(0, 1, "localPath", "TEXT", null, false));
                columns.put("status", new ColumnSchema(0, 1, "status", "TEXT", null, true));
                columns.put("bytesDownloaded", new ColumnSchema(0, 1, "bytesDownloaded", "INTEGER", null, true));
                columns.put("totalBytes", new ColumnSchema(0, 1, "totalBytes", "INTEGER", null, true));
                columns.put("errorMessage", new ColumnSchema(0, 1, "errorMessage", "TEXT", null, false));
                columns.put("referer", new ColumnSchema(0, 1, "referer", "TEXT", null, false));
                columns.put("userAgent", new ColumnSchema(0, 1, "userAgent", "TEXT", null, false));
                columns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
                columns.put("finishedAt", new ColumnSchema(0, 1, "finishedAt", "INTEGER", null, false));
                columns.put("etag", new ColumnSchema(0, 1, "etag", "TEXT", null, false));
                columns.put("acceptRanges", new ColumnSchema(0, 1, "acceptRanges", "INTEGER", null, true));
                columns.put("contentUri", new ColumnSchema(0, 1, "contentUri", "TEXT", null, false));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                // Both indices that createAllTables makes on downloads are added here, each on its
                // own single column.
                indices.add(new IndexSchema("index_downloads_createdAt", false, SingletonList.of("createdAt"), SingletonList.of("ASC")));
                indices.add(new IndexSchema("index_downloads_status", false, SingletonList.of("status"), SingletonList.of("ASC")));
                expected = new TableSchema("downloads", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "downloads");
                if (!expected.equals(actual)) {
                    return new ValidationResult("downloads(dev.qki.browser.download.DownloadEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                columns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                columns.put("title", new ColumnSchema(0, 1, "title", "TEXT", null, true));
                columns.put("preview", new ColumnSchema(0, 1, "preview", "TEXT", null, true));
                columns.put("messagesJson", new ColumnSchema(0, 1, "messagesJson", "TEXT", null, true));
                columns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
                columns.put("updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                indices.add(new IndexSchema("index_chatgpt_conversations_updatedAt", false, SingletonList.of("updatedAt"), SingletonList.of("ASC")));
                expected = new TableSchema("chatgpt_conversations", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "chatgpt_conversations");
                if (!expected.equals(actual)) {
                    return new ValidationResult("chatgpt_conversations(dev.qki.browser.data.ChatGptConversationEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                // Reached only when all five tables have matched.
                return new ValidationResult(null, true);
            }

            // ===== MusicDatabase 校验 =====
            case 1: {
                Map columns = new LinkedHashMap();
                // trackKey is the single-column key of favorite, at position 1. favorite, the
                // music history table and the download table share these first twelve columns and
                // differ only after payloadJson.
                columns.put("trackKey", new ColumnSchema(1, 1, "trackKey", "TEXT", null, true));
                columns.put("source", new ColumnSchema(0, 1, "source", "TEXT", null, true));
                columns.put("songmid", new ColumnSchema(0, 1, "songmid", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("singer", new ColumnSchema(0, 1, "singer", "TEXT", null, true));
                columns.put("albumName", new ColumnSchema(0, 1, "albumName", "TEXT", null, true));
                columns.put("interval", new ColumnSchema(0, 1, "interval", "TEXT", null, false));
                columns.put("img", new ColumnSchema(0, 1, "img", "TEXT", null, false));
                columns.put("hash", new ColumnSchema(0, 1, "hash", "TEXT", null, false));
                columns.put("strMediaMid", new ColumnSchema(0, 1, "strMediaMid", "TEXT", null, false));
                columns.put("copyrightId", new ColumnSchema(0, 1, "copyrightId", "TEXT", null, false));
                columns.put("payloadJson", new ColumnSchema(0, 1, "payloadJson", "TEXT", null, true));
                columns.put("addedAt", new ColumnSchema(0, 1, "addedAt", "INTEGER", null, true));
                Set foreignKeys = new LinkedHashSet();
                Set indices = new LinkedHashSet();
                TableSchema expected = new TableSchema("favorite", columns, foreignKeys, indices);
                TableSchema actual = TableSchemaReader.readTable(db, "favorite");
                if (!expected.equals(actual)) {
                    return new ValidationResult("favorite(dev.qki.browser.data.music.MusicFavoriteEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                columns.put("trackKey", new ColumnSchema(1, 1, "trackKey", "TEXT", null, true));
                columns.put("source", new ColumnSchema(0, 1, "source", "TEXT", null, true));
                columns.put("songmid", new ColumnSchema(0, 1, "songmid", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("singer", new ColumnSchema(0, 1, "singer", "TEXT", null, true));
                columns.put("albumName", new ColumnSchema(0, 1, "albumName", "TEXT", null, true));
                columns.put("interval", new ColumnSchema(0, 1, "interval", "TEXT", null, false));
                columns.put("img", new ColumnSchema(0, 1, "img", "TEXT", null, false));
                columns.put("hash", new ColumnSchema(0, 1, "hash", "TEXT", null, false));
                columns.put("strMediaMid", new ColumnSchema(0, 1, "strMediaMid", "TEXT", null, false));
                columns.put("copyrightId", new ColumnSchema(0, 1, "copyrightId", "TEXT", null, false));
                columns.put("payloadJson", new ColumnSchema(0, 1, "payloadJson", "TEXT", null, true));
                columns.put("playedAt", new ColumnSchema(0, 1, "playedAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("history", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "history");
                if (!expected.equals(actual)) {
                    return new ValidationResult("history(dev.qki.browser.data.music.MusicHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                columns.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("createdAt", new ColumnSchema(0, 1, "createdAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("playlist", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "playlist");
                if (!expected.equals(actual)) {
                    return new ValidationResult("playlist(dev.qki.browser.data.music.MusicPlaylistEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                // Composite key traced: PRIMARY KEY(playlistId, trackKey) gives playlistId
                // position 1 here and trackKey position 2 on the next line. Swapping the order in
                // the CREATE statement would require swapping these two numbers as well.
                columns.put("playlistId", new ColumnSchema(1, 1, "playlistId", "INTEGER", null, true));
                columns.put("trackKey", new ColumnSchema(2, 1, "trackKey", "TEXT", null, true));
                columns.put("source", new ColumnSchema(0, 1, "source", "TEXT", null, true));
                columns.put("songmid", new ColumnSchema(0, 1, "songmid", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("singer", new ColumnSchema(0, 1, "singer", "TEXT", null, true));
                columns.put("payloadJson", new ColumnSchema(0, 1, "payloadJson", "TEXT", null, true));
                columns.put("sortOrder", new ColumnSchema(0, 1, "sortOrder", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("playlist_item", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "playlist_item");
                if (!expected.equals(actual)) {
                    return new ValidationResult("playlist_item(dev.qki.browser.data.music.MusicPlaylistItemEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                columns.put("trackKey", new ColumnSchema(1, 1, "trackKey", "TEXT", null, true));
                columns.put("source", new ColumnSchema(0, 1, "source", "TEXT", null, true));
                columns.put("songmid", new ColumnSchema(0, 1, "songmid", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("singer", new ColumnSchema(0, 1, "singer", "TEXT", null, true));
                columns.put("albumName", new ColumnSchema(0, 1, "albumName", "TEXT", null, true));
                columns.put("interval", new ColumnSchema(0, 1, "interval", "TEXT", null, false));
                columns.put("img", new ColumnSchema(0, 1, "img", "TEXT", null, false));
                columns.put("hash", new ColumnSchema(0, 1, "hash", "TEXT", null, false));
                columns.put("strMediaMid", new ColumnSchema(0, 1, "strMediaMid", "TEXT", null, false));
                columns.put("copyrightId", new ColumnSchema(0, 1, "copyrightId", "TEXT", null, false));
                columns.put("payloadJson", new ColumnSchema(0, 1, "payloadJson", "TEXT", null, true));
                // localPath is NOT NULL in the music download table, unlike the nullable localPath
                // of the downloads table in the first schema.
                columns.put("localPath", new ColumnSchema(0, 1, "localPath", "TEXT", null, true));
                columns.put("byteSize", new ColumnSchema(0, 1, "byteSize", "INTEGER", null, true));
                columns.put("downloadedAt", new ColumnSchema(0, 1, "downloadedAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("download", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "download");
                if (!expected.equals(actual)) {
                    return new ValidationResult("download(dev.qki.browser.data.music.MusicDownloadEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                // Reached only when all five music tables have matched.
                return new ValidationResult(null, true);
            }

            // ===== NovelDatabase 校验 =====
            default: {
                Map columns = new LinkedHashMap();
                // Composite key bookUrl then origin: positions 1 and 2, matching PRIMARY
                // KEY(bookUrl, origin) in createAllTables.
                columns.put("bookUrl", new ColumnSchema(1, 1, "bookUrl", "TEXT", null, true));
                columns.put("origin", new ColumnSchema(2, 1, "origin", "TEXT", null, true));
                columns.put("originName", new ColumnSchema(0, 1, "originName", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("author", new ColumnSchema(0, 1, "author", "TEXT", null, true));
                columns.put("intro", new ColumnSchema(0, 1, "intro", "TEXT", null, true));
                columns.put("tocUrl", new ColumnSchema(0, 1, "tocUrl", "TEXT", null, true));
                columns.put("chapterIndex", new ColumnSchema(0, 1, "chapterIndex", "INTEGER", null, true));
                columns.put("chapterTitle", new ColumnSchema(0, 1, "chapterTitle", "TEXT", null, true));
                // REAL is the declared type of scrollOffset, so the expected type string is REAL
                // rather than INTEGER or TEXT.
                columns.put("scrollOffset", new ColumnSchema(0, 1, "scrollOffset", "REAL", null, true));
                columns.put("updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
                Set foreignKeys = new LinkedHashSet();
                Set indices = new LinkedHashSet();
                indices.add(new IndexSchema("index_shelf_updatedAt", false, SingletonList.of("updatedAt"), SingletonList.of("ASC")));
                TableSchema expected = new TableSchema("shelf", columns, foreignKeys, indices);
                TableSchema actual = TableSchemaReader.readTable(db, "shelf");
                if (!expected.equals(actual)) {
                    return new ValidationResult("shelf(dev.qki.browser.data.novel.NovelShelfEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                // sources is keyed by sourceUrl alone and has no index, so its expected index set
                // stays empty.
                columns.put("sourceUrl", new ColumnSchema(1, 1, "sourceUrl", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("jsonText", new ColumnSchema(0, 1, "jsonText", "TEXT", null, true));
                columns.put("builtin", new ColumnSchema(0, 1, "builtin", "INTEGER", null, true));
                columns.put("enabled", new ColumnSchema(0, 1, "enabled", "INTEGER", null, true));
                columns.put("updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                expected = new TableSchema("sources", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "sources");
                if (!expected.equals(actual)) {
                    return new ValidationResult("sources(dev.qki.browser.data.novel.NovelSourceEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                columns = new LinkedHashMap();
                columns.put("bookUrl", new ColumnSchema(1, 1, "bookUrl", "TEXT", null, true));
                columns.put("origin", new ColumnSchema(2, 1, "origin", "TEXT", null, true));
                columns.put("originName", new ColumnSchema(0, 1, "originName", "TEXT", null, true));
                columns.put("name", new ColumnSchema(0, 1, "name", "TEXT", null, true));
                columns.put("author", new ColumnSchema(0, 1, "author", "TEXT", null, true));
                columns.put("intro", new ColumnSchema(0, 1, "intro", "TEXT", null, true));
                columns.put("tocUrl", new ColumnSchema(0, 1, "tocUrl", "TEXT", null, true));
                columns.put("chapterIndex", new ColumnSchema(0, 1, "chapterIndex", "INTEGER", null, true));
                columns.put("chapterTitle", new ColumnSchema(0, 1, "chapterTitle", "TEXT", null, true));
                columns.put("scrollOffset", new ColumnSchema(0, 1, "scrollOffset", "REAL", null, true));
                columns.put("updatedAt", new ColumnSchema(0, 1, "updatedAt", "INTEGER", null, true));
                foreignKeys = new LinkedHashSet();
                indices = new LinkedHashSet();
                // This index name differs from the shelf one only in its table part, and both
                // cover updatedAt in ascending order.
                indices.add(new IndexSchema("index_history_updatedAt", false, SingletonList.of("updatedAt"), SingletonList.of("ASC")));
                expected = new TableSchema("history", columns, foreignKeys, indices);
                actual = TableSchemaReader.readTable(db, "history");
                if (!expected.equals(actual)) {
                    return new ValidationResult("history(dev.qki.browser.data.novel.NovelHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + actual, false);
                }

                // Reached only when shelf, sources and history have all matched.
                return new ValidationResult(null, true);
            }
        }
    }
}
