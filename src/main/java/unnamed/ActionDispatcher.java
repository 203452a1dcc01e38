/*
 * One Function1 class serves many small callbacks, with the branch picked by the kind tag given to
 * the constructor. Several kinds take a SQLiteConnection and run one fixed statement against the
 * bookmarks, chatgpt_conversations or downloads tables. They either map the rows into entity lists
 * or return UnitResult.INSTANCE after a delete. Other kinds turn an object into a list of its
 * title and url, a display string or an enum name, or wrap a canonical file path in a
 * SingleProcessCoordinator. Every query branch closes its statement in a finally block. Kinds 0 to
 * 5, 17 and 27 throw UnsupportedOperationException on every call.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.datastore.core.SingleProcessCoordinator;
import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.script.ScriptBindings;

import dev.qki.browser.data.BookmarkEntity;
import dev.qki.browser.data.ChatGptConversationEntity;
import dev.qki.browser.data.HistoryEntity;
import dev.qki.browser.download.DownloadEntity;

import io.legado.app.data.entities.BaseBook;
import io.legado.app.data.entities.BaseSource;
import io.legado.app.help.http.CookieStore;
import io.legado.app.model.webBook.BookContent;
import io.legado.app.model.webBook.BookInfo;
import io.legado.app.model.webBook.BookList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class ActionDispatcher implements Function1 {

    /**
     * The kind is fixed for the lifetime of the instance; any value outside 0 to 28 falls to the
     * default branch, which expects a HistoryEntity.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type it expects, so passing the wrong argument type for the
        // kind fails with ClassCastException before any work is done.
        switch (kind) {
            case 0:
                // Kinds 0 through 5 throw whatever obj is, so a caller must never build a
                // dispatcher with these tags and invoke it.
                throw new UnsupportedOperationException("BaseBook.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 1:
                throw new UnsupportedOperationException("BaseSource.c exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 2:
                throw new UnsupportedOperationException("BookContent.b exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 3:
                throw new UnsupportedOperationException("BookContent.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 4:
                throw new UnsupportedOperationException("BookInfo.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 5:
                throw new UnsupportedOperationException("BookList.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 6:
                // Returns every bookmark, newest createdAt first. The column indexes are resolved
                // once before the loop, then each step() advances one row until it returns false;
                // an empty table yields an empty list, not null.
                SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
                String str = "SELECT * FROM bookmarks ORDER BY createdAt DESC";
                SQLiteStatement cursor = sqlDatabase.prepare(str);
                try {
                    // Looking columns up by name keeps the mapping independent of the order in
                    // which SELECT * returns columns.
                    int columnIndex = ColumnUtil.getColumnIndex(cursor, "url");
                    int columnIndex2 = ColumnUtil.getColumnIndex(cursor, "title");
                    int columnIndex3 = ColumnUtil.getColumnIndex(cursor, "createdAt");
                    ArrayList arrayList = new ArrayList();
                    while (cursor.step()) {
                        // The constructor arguments are url, title, createdAt in that order; none
                        // of these columns is checked with isNull.
                        arrayList.add(new BookmarkEntity(cursor.getText(columnIndex), cursor.getText(columnIndex2), cursor.getLong(columnIndex3)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the prepared statement even if mapping a row
                    // throws partway through the loop.
                    cursor.close();
                }
            case 7:
                SQLiteConnection sqlDatabase2 = (SQLiteConnection) obj;
                String str2 = "DELETE FROM bookmarks";
                SQLiteStatement cursor2 = sqlDatabase2.prepare(str2);
                try {
                    // A single step() executes the DELETE, which returns no rows, so the Unit
                    // value is the only result.
                    cursor2.step();
                    kotlin.Unit unit = UnitResult.INSTANCE;
                    return unit;
                } finally {
                    cursor2.close();
                }
            case 8:
                // Turns a bookmark into a two-element list, title first and url second.
                return SingletonList.listOf(((BookmarkEntity) obj).title, ((BookmarkEntity) obj).url);
            case 9:
                // Kinds 9 and 10 behave the same way: each returns the name() of the MenuAction
                // enum constant passed in.
                return ((MenuAction) obj).name();
            case 10:
                return ((MenuAction) obj).name();
            case 11:
                SQLiteConnection sqlDatabase3 = (SQLiteConnection) obj;
                String str3 = "SELECT * FROM chatgpt_conversations ORDER BY updatedAt DESC LIMIT ?";
                SQLiteStatement cursor3 = sqlDatabase3.prepare(str3);
                try {
                    // Binding placeholder 1 to 80 caps the listing at the 80 most recently updated
                    // conversations, newest first.
                    cursor3.bindLong(1, 80);
                    int columnIndex4 = ColumnUtil.getColumnIndex(cursor3, "id");
                    int columnIndex5 = ColumnUtil.getColumnIndex(cursor3, "title");
                    int columnIndex6 = ColumnUtil.getColumnIndex(cursor3, "preview");
                    int columnIndex7 = ColumnUtil.getColumnIndex(cursor3, "messagesJson");
                    int columnIndex8 = ColumnUtil.getColumnIndex(cursor3, "createdAt");
                    int columnIndex9 = ColumnUtil.getColumnIndex(cursor3, "updatedAt");
                    ArrayList arrayList3 = new ArrayList();
                    while (cursor3.step()) {
                        // The constructor arguments are, in order, id, title, preview,
                        // messagesJson, createdAt and updatedAt; none of the six columns is
                        // checked with isNull.
                        arrayList3.add(new ChatGptConversationEntity(cursor3.getLong(columnIndex4), cursor3.getText(columnIndex5), cursor3.getText(columnIndex6), cursor3.getText(columnIndex7), cursor3.getLong(columnIndex8), cursor3.getLong(columnIndex9)));
                    }
                    return arrayList3;
                } finally {
                    cursor3.close();
                }
            case 12:
                SQLiteConnection sqlDatabase4 = (SQLiteConnection) obj;
                String str4 = "DELETE FROM chatgpt_conversations";
                SQLiteStatement cursor4 = sqlDatabase4.prepare(str4);
                try {
                    // A single step deletes every conversation row.
                    cursor4.step();
                    kotlin.Unit unit2 = UnitResult.INSTANCE;
                    return unit2;
                } finally {
                    cursor4.close();
                }
            case 13:
                SQLiteConnection sqlDatabase5 = (SQLiteConnection) obj;
                // This prunes the table down to the same 80 rows that kind 11 lists. The subquery
                // keeps the 80 newest ids by updatedAt and every other row is deleted. With 100
                // rows the 20 oldest go; with 80 or fewer, nothing is removed.
                String sqlDatabase6 = "\n        DELETE FROM chatgpt_conversations\n        WHERE id NOT IN (\n            SELECT id FROM chatgpt_conversations ORDER BY updatedAt DESC LIMIT ?\n        )\n        ";
                SQLiteStatement sqlCursor = sqlDatabase5.prepare(sqlDatabase6);
                try {
                    sqlCursor.bindLong(1, 80);
                    sqlCursor.step();
                    kotlin.Unit unit3 = UnitResult.INSTANCE;
                    return unit3;
                } finally {
                    sqlCursor.close();
                }
            case 14:
                // Returns the second component of a Pair2, cast to CharSequence.
                return (CharSequence) ((Pair2) obj).second;
            case 15:
                return SingletonList.listOf(((ChatGptConversationEntity) obj).title, ((ChatGptConversationEntity) obj).preview);
            case 16:
                // Prefixes a middle dot and a space; for example, "abc" becomes "· abc".
                return "\u00b7 ".concat((String) obj);
            case 17:
                throw new UnsupportedOperationException("CookieManager.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 18:
                // Builds key=value by string concatenation, so the entry (a, 1) gives "a=1" and a
                // null key or value prints as the text null.
                return ((Map.Entry) obj).getKey() + "=" + ((Map.Entry) obj).getValue();
            case 19:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Returns null for any element that is not a CoroutineDispatcher instead of
                // throwing.
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            case 20:
                // Arrays are joined with a fresh kind-20 dispatcher as the element transform, so
                // nested arrays are formatted recursively at any depth. Anything else goes through
                // String.valueOf, which renders null as "null".
                if (obj instanceof Object[])
                    return HexUtils.joinToString((Object[]) obj, null, new ActionDispatcher(20), 25);
                return String.valueOf(obj);
            case 21:
                // Formats one Byte as two lowercase hex digits. Java's %x adds 256 to a negative
                // Byte, so 10 gives "0a" and -1 gives "ff". Arrays.copyOf only supplies the
                // one-element varargs array.
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 22:
                // Returns the article id converted with String.valueOf.
                return String.valueOf(((DiscoverArticle) obj).id);
            case 23:
                SQLiteConnection sqlDatabase7 = (SQLiteConnection) obj;
                // Only rows whose status is queued or running are selected. There is no ORDER BY,
                // so the row order is whatever SQLite produces.
                String str5 = "\n        SELECT * FROM downloads\n        WHERE status = 'queued' OR status = 'running'\n        ";
                SQLiteStatement cursor5 = sqlDatabase7.prepare(str5);
                try {
                    int columnIndex10 = ColumnUtil.getColumnIndex(cursor5, "id");
                    int columnIndex11 = ColumnUtil.getColumnIndex(cursor5, "url");
                    int columnIndex12 = ColumnUtil.getColumnIndex(cursor5, "fileName");
                    int columnIndex13 = ColumnUtil.getColumnIndex(cursor5, "mimeType");
                    int columnIndex14 = ColumnUtil.getColumnIndex(cursor5, "localPath");
                    int columnIndex15 = ColumnUtil.getColumnIndex(cursor5, "status");
                    int columnIndex16 = ColumnUtil.getColumnIndex(cursor5, "bytesDownloaded");
                    int columnIndex17 = ColumnUtil.getColumnIndex(cursor5, "totalBytes");
                    int columnIndex18 = ColumnUtil.getColumnIndex(cursor5, "errorMessage");
                    int columnIndex19 = ColumnUtil.getColumnIndex(cursor5, "referer");
                    int columnIndex20 = ColumnUtil.getColumnIndex(cursor5, "userAgent");
                    int columnIndex21 = ColumnUtil.getColumnIndex(cursor5, "createdAt");
                    int columnIndex22 = ColumnUtil.getColumnIndex(cursor5, "finishedAt");
                    int columnIndex23 = ColumnUtil.getColumnIndex(cursor5, "etag");
                    int columnIndex24 = ColumnUtil.getColumnIndex(cursor5, "acceptRanges");
                    int columnIndex25 = ColumnUtil.getColumnIndex(cursor5, "contentUri");
                    ArrayList arrayList5 = new ArrayList();
                    while (cursor5.step()) {
                        long j = cursor5.getLong(columnIndex10);
                        String string = cursor5.getText(columnIndex11);
                        String string2 = cursor5.getText(columnIndex12);
                        String str6 = null;
                        // The columns checked with isNull first (mimeType, localPath,
                        // errorMessage, referer, userAgent, finishedAt, etag, contentUri) become
                        // Java null for SQL NULL. The id, url, fileName, status, byte counts,
                        // createdAt and acceptRanges columns are read without that check.
                        String string3 = cursor5.isNull(columnIndex13) ? null : cursor5.getText(columnIndex13);
                        String string4 = cursor5.isNull(columnIndex14) ? null : cursor5.getText(columnIndex14);
                        String string5 = cursor5.getText(columnIndex15);
                        long j2 = cursor5.getLong(columnIndex16);
                        long j3 = cursor5.getLong(columnIndex17);
                        String string6 = cursor5.isNull(columnIndex18) ? null : cursor5.getText(columnIndex18);
                        String string7 = cursor5.isNull(columnIndex19) ? null : cursor5.getText(columnIndex19);
                        String string8 = cursor5.isNull(columnIndex20) ? null : cursor5.getText(columnIndex20);
                        long j4 = cursor5.getLong(columnIndex21);
                        // finishedAt is boxed so that a NULL finish time stays distinct from a
                        // stored 0.
                        Long valueOf = cursor5.isNull(columnIndex22) ? null : Long.valueOf(cursor5.getLong(columnIndex22));
                        if (!cursor5.isNull(columnIndex23))
                            str6 = cursor5.getText(columnIndex23);
                        // acceptRanges is stored as an integer, and any nonzero value becomes
                        // true: 1 gives true and 0 gives false. The argument order must match the
                        // DownloadEntity constructor exactly, since many neighbouring parameters
                        // share a type.
                        arrayList5.add(new DownloadEntity(j, string, string2, string3, string4, string5, j2, j3, string6, string7, string8, j4, valueOf, str6, ((int) cursor5.getLong(columnIndex24)) != 0, cursor5.isNull(columnIndex25) ? null : cursor5.getText(columnIndex25)));
                    }
                    return arrayList5;
                } finally {
                    cursor5.close();
                }
            case 24:
                SQLiteConnection sqlDatabase8 = (SQLiteConnection) obj;
                // This uses the same per-row mapping as kind 23 but over every download, newest
                // createdAt first. A schema change has to be applied to both copies of the
                // mapping.
                String str7 = "SELECT * FROM downloads ORDER BY createdAt DESC";
                SQLiteStatement cursor6 = sqlDatabase8.prepare(str7);
                try {
                    int columnIndex26 = ColumnUtil.getColumnIndex(cursor6, "id");
                    int columnIndex27 = ColumnUtil.getColumnIndex(cursor6, "url");
                    int columnIndex28 = ColumnUtil.getColumnIndex(cursor6, "fileName");
                    int columnIndex29 = ColumnUtil.getColumnIndex(cursor6, "mimeType");
                    int columnIndex30 = ColumnUtil.getColumnIndex(cursor6, "localPath");
                    int columnIndex31 = ColumnUtil.getColumnIndex(cursor6, "status");
                    int columnIndex32 = ColumnUtil.getColumnIndex(cursor6, "bytesDownloaded");
                    int columnIndex33 = ColumnUtil.getColumnIndex(cursor6, "totalBytes");
                    int columnIndex34 = ColumnUtil.getColumnIndex(cursor6, "errorMessage");
                    int columnIndex35 = ColumnUtil.getColumnIndex(cursor6, "referer");
                    int columnIndex36 = ColumnUtil.getColumnIndex(cursor6, "userAgent");
                    int columnIndex37 = ColumnUtil.getColumnIndex(cursor6, "createdAt");
                    int columnIndex38 = ColumnUtil.getColumnIndex(cursor6, "finishedAt");
                    int columnIndex39 = ColumnUtil.getColumnIndex(cursor6, "etag");
                    int columnIndex40 = ColumnUtil.getColumnIndex(cursor6, "acceptRanges");
                    int columnIndex41 = ColumnUtil.getColumnIndex(cursor6, "contentUri");
                    ArrayList arrayList7 = new ArrayList();
                    while (cursor6.step()) {
                        long j5 = cursor6.getLong(columnIndex26);
                        String string9 = cursor6.getText(columnIndex27);
                        String string10 = cursor6.getText(columnIndex28);
                        String str8 = null;
                        String string11 = cursor6.isNull(columnIndex29) ? null : cursor6.getText(columnIndex29);
                        String string12 = cursor6.isNull(columnIndex30) ? null : cursor6.getText(columnIndex30);
                        String string13 = cursor6.getText(columnIndex31);
                        long j6 = cursor6.getLong(columnIndex32);
                        long j7 = cursor6.getLong(columnIndex33);
                        String string14 = cursor6.isNull(columnIndex34) ? null : cursor6.getText(columnIndex34);
                        String string15 = cursor6.isNull(columnIndex35) ? null : cursor6.getText(columnIndex35);
                        String string16 = cursor6.isNull(columnIndex36) ? null : cursor6.getText(columnIndex36);
                        long j8 = cursor6.getLong(columnIndex37);
                        Long valueOf2 = cursor6.isNull(columnIndex38) ? null : Long.valueOf(cursor6.getLong(columnIndex38));
                        if (!cursor6.isNull(columnIndex39))
                            str8 = cursor6.getText(columnIndex39);
                        arrayList7.add(new DownloadEntity(j5, string9, string10, string11, string12, string13, j6, j7, string14, string15, string16, j8, valueOf2, str8, ((int) cursor6.getLong(columnIndex40)) != 0, cursor6.isNull(columnIndex41) ? null : cursor6.getText(columnIndex41)));
                    }
                    return arrayList7;
                } finally {
                    cursor6.close();
                }
            case 25:
                // Wraps only the download's file name in a single-element list.
                return SingletonList.singletonOf(((DownloadEntity) obj).fileName);
            case 26:
                String absolutePath;
                try {
                    // Canonicalizing resolves relative segments and symbolic links, so two File
                    // objects naming the same file produce the same path string for the
                    // coordinator.
                    absolutePath = ((File) obj).getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    // invoke cannot declare IOException, so sneakyThrow rethrows it unchanged. The
                    // throw keyword here only satisfies Java's definite-return rule, since
                    // sneakyThrow always throws.
                    throw sneakyThrow(e);
                }
                return new SingleProcessCoordinator(absolutePath);
            case 27:
                throw new UnsupportedOperationException("FirebaseSessionsComponent.MainModule.Companion.c exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 28:
                // Returns the argument unchanged.
                return obj;
            default:
                // Turns a history entry into a list of its title and url, mirroring kind 8 for
                // bookmarks.
                return SingletonList.listOf(((HistoryEntity) obj).title, ((HistoryEntity) obj).url);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates as is;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
