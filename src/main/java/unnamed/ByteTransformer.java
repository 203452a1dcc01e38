/*
 * Puts many unrelated one-argument functions behind a single Function1, with the type given at
 * construction choosing which body invoke runs. Several types query a table through an
 * androidx.sqlite statement and map every row to a list of entities, closing the statement in a
 * finally block. Others format values as hex, turn a regex match's first group into a char, test
 * lines or files, build log text, or set the shared current track. The argument is cast to
 * whatever the chosen case expects, so a mismatched input fails with ClassCastException. Every
 * throwable leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.TuplesKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import androidx.datastore.preferences.core.Preferences;
import android.content.Context;

import com.script.ScriptBindings;
import com.script.rhino.RhinoScriptEngine;

import dev.qki.browser.data.music.MusicDownloadEntity;
import dev.qki.browser.data.music.MusicFavoriteEntity;
import dev.qki.browser.data.music.MusicHistoryEntity;
import dev.qki.browser.data.novel.NovelHistoryEntity;
import dev.qki.browser.data.novel.NovelShelfEntity;
import dev.qki.browser.data.novel.NovelSourceEntity;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ByteTransformer implements Function1 {

    /**
     * Fixed at construction, so one instance always performs the same conversion. Values outside 0
     * to 28 are accepted here and only fail once invoke runs.
     */
    public final int type;

    public ByteTransformer(int type) {
        this.type = type;
    }

    /**
     * The input type differs by case: SQLiteConnection, MatchResult, String, File, Map.Entry and
     * others. The result may be a list, a String, a Boolean, a pair, UnitResult or null.
     */
    @Override
    public final Object invoke(Object p0) {
        try {
            switch (type) {
                // Deletes every row of history and returns UnitResult. step runs the statement
                // once, and the finally closes it even if step throws.
                case 0: {
                    SQLiteConnection db = (SQLiteConnection) p0;
                    // getClass() serves only as a null check. A null connection throws
                    // NullPointerException before anything is prepared.
                    db.getClass();
                    SQLiteStatement c = db.prepare("DELETE FROM history");
                    try {
                        c.step();
                        return UnitResult.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                case 1: {
                    // Formats the argument as at least two lowercase hex digits; the one-element
                    // array is the varargs list. Byte 10 gives "0a" and Integer 255 gives "ff".
                    // Byte -1 also gives "ff", because Formatter treats a negative Byte as
                    // unsigned, while Integer -1 gives "ffffffff".
                    return String.format("%02x", Arrays.copyOf(new Object[]{p0}, 1));
                }
                case 2: {
                    LogQuery it = (LogQuery) p0;
                    it.getClass();
                    // Steps one link along a chain. The next value is returned only when it is
                    // itself a LogQuery, so any other value, or a null next, gives null.
                    Value it2 = it.next;
                    return (it2 instanceof LogQuery) ? (LogQuery) it2 : null;
                }
                case 3: {
                    LogQuery it = (LogQuery) p0;
                    it.getClass();
                    // String concatenation turns a null key or value into the text "null".
                    return it.key + "=" + it.value;
                }
                case 4: {
                    MatchResult it = (MatchResult) p0;
                    it.getClass();
                    MatchResult match = it;
                    // Group 1 is read as a hex number, so "41" yields "A". If it doesn't parse,
                    // the whole match text is returned unchanged, which leaves malformed input as
                    // it was. The cast to char keeps only the low 16 bits of the number.
                    Integer charCode = StringsKt.toIntOrNull(match.getGroupValues().get(1), 16);
                    if (charCode != null) {
                        int intValue = charCode.intValue();
                        return String.valueOf((char) intValue);
                    }
                    String groupValue = match.getValue();
                    groupValue.getClass();
                    return groupValue;
                }
                case 5: {
                    MatchResult it = (MatchResult) p0;
                    it.getClass();
                    MatchResult match = it;
                    // Works like the hex case, but group 1 is read as decimal, so "65" yields "A".
                    Integer charCode = StringsKt.toIntOrNull(match.getGroupValues().get(1));
                    if (charCode != null) {
                        int intValue = charCode.intValue();
                        return String.valueOf((char) intValue);
                    }
                    String groupValue = match.getValue();
                    groupValue.getClass();
                    return groupValue;
                }
                case 6: {
                    MatchResult it = (MatchResult) p0;
                    it.getClass();
                    MediaTypeCompanionRef itemPattern = EpubParser.ITEM_PATTERN;
                    int groupIndex = 1;
                    MatchResult match = it;
                    // Returns whatever EpubParser.findAttribute finds for idref in the text of
                    // group 1. Group 0 is the whole match and is not used.
                    return EpubParser.findAttribute(match.getGroupValues().get(groupIndex), "idref");
                }
                case 7: {
                    // Cases 7 and 10 repeat case 1 exactly.
                    return String.format("%02x", Arrays.copyOf(new Object[]{p0}, 1));
                }
                case 8: {
                    // Cases 8 and 9 cast to Byte first, so an Integer or any other boxed type
                    // throws ClassCastException here, not at formatting.
                    return String.format("%02x", (Byte) p0);
                }
                case 9: {
                    return String.format("%02x", (Byte) p0);
                }
                case 10: {
                    return String.format("%02x", Arrays.copyOf(new Object[]{p0}, 1));
                }
                case 11: {
                    SQLiteConnection db = (SQLiteConnection)p0;
                    db.getClass();
                    // Lists every download, newest downloadedAt first. Each column's position is
                    // looked up once before the loop and reused for every row.
                    SQLiteStatement c = db.prepare("SELECT * FROM download ORDER BY downloadedAt DESC");
                    try {
                        int indexTrackKey = ColumnIndex.find(c, "trackKey");
                        int indexSource = ColumnIndex.find(c, "source");
                        int indexSongmid = ColumnIndex.find(c, "songmid");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexSinger = ColumnIndex.find(c, "singer");
                        int indexAlbumName = ColumnIndex.find(c, "albumName");
                        int indexInterval = ColumnIndex.find(c, "interval");
                        int indexImg = ColumnIndex.find(c, "img");
                        int indexHash = ColumnIndex.find(c, "hash");
                        int indexStrMediaMid = ColumnIndex.find(c, "strMediaMid");
                        int indexCopyrightId = ColumnIndex.find(c, "copyrightId");
                        int indexPayloadJson = ColumnIndex.find(c, "payloadJson");
                        int indexLocalPath = ColumnIndex.find(c, "localPath");
                        int indexByteSize = ColumnIndex.find(c, "byteSize");
                        int indexDownloadedAt = ColumnIndex.find(c, "downloadedAt");
                        ArrayList result = new ArrayList();
                        // step moves to the next row and returns false after the last one, so an
                        // empty table yields an empty list.
                        while (c.step()) {
                            String trackKey = c.getText(indexTrackKey);
                            String source = c.getText(indexSource);
                            String songmid = c.getText(indexSongmid);
                            String name = c.getText(indexName);
                            String singer = c.getText(indexSinger);
                            String albumName = c.getText(indexAlbumName);
                            String interval = null;
                            if (!c.isNull(indexInterval)) {
                                interval = c.getText(indexInterval);
                            }
                            String img = null;
                            if (!c.isNull(indexImg)) {
                                img = c.getText(indexImg);
                            }
                            String hash = null;
                            if (!c.isNull(indexHash)) {
                                hash = c.getText(indexHash);
                            }
                            String strMediaMid = null;
                            if (!c.isNull(indexStrMediaMid)) {
                                strMediaMid = c.getText(indexStrMediaMid);
                            }
                            String copyrightId = null;
                            if (!c.isNull(indexCopyrightId)) {
                                copyrightId = c.getText(indexCopyrightId);
                            }
                            String payloadJson = c.getText(indexPayloadJson);
                            String localPath = c.getText(indexLocalPath);
                            long byteSize = c.getLong(indexByteSize);
                            long downloadedAt = c.getLong(indexDownloadedAt);
                            result.add(new MusicDownloadEntity(trackKey, source, songmid, name, singer, albumName, interval, img, hash, strMediaMid, copyrightId, payloadJson, localPath, byteSize, downloadedAt));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 12: {
                    SQLiteConnection db = (SQLiteConnection)p0;
                    db.getClass();
                    // Lists every favorite, newest addedAt first, with the same per-row mapping as
                    // downloads minus localPath and byteSize.
                    SQLiteStatement c = db.prepare("SELECT * FROM favorite ORDER BY addedAt DESC");
                    try {
                        int indexTrackKey = ColumnIndex.find(c, "trackKey");
                        int indexSource = ColumnIndex.find(c, "source");
                        int indexSongmid = ColumnIndex.find(c, "songmid");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexSinger = ColumnIndex.find(c, "singer");
                        int indexAlbumName = ColumnIndex.find(c, "albumName");
                        int indexInterval = ColumnIndex.find(c, "interval");
                        int indexImg = ColumnIndex.find(c, "img");
                        int indexHash = ColumnIndex.find(c, "hash");
                        int indexStrMediaMid = ColumnIndex.find(c, "strMediaMid");
                        int indexCopyrightId = ColumnIndex.find(c, "copyrightId");
                        int indexPayloadJson = ColumnIndex.find(c, "payloadJson");
                        int indexAddedAt = ColumnIndex.find(c, "addedAt");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String trackKey = c.getText(indexTrackKey);
                            String source = c.getText(indexSource);
                            String songmid = c.getText(indexSongmid);
                            String name = c.getText(indexName);
                            String singer = c.getText(indexSinger);
                            String albumName = c.getText(indexAlbumName);
                            String interval = null;
                            if (!c.isNull(indexInterval)) {
                                interval = c.getText(indexInterval);
                            }
                            String img = null;
                            if (!c.isNull(indexImg)) {
                                img = c.getText(indexImg);
                            }
                            String hash = null;
                            if (!c.isNull(indexHash)) {
                                hash = c.getText(indexHash);
                            }
                            String strMediaMid = null;
                            if (!c.isNull(indexStrMediaMid)) {
                                strMediaMid = c.getText(indexStrMediaMid);
                            }
                            String copyrightId = null;
                            if (!c.isNull(indexCopyrightId)) {
                                copyrightId = c.getText(indexCopyrightId);
                            }
                            String payloadJson = c.getText(indexPayloadJson);
                            long addedAt = c.getLong(indexAddedAt);
                            result.add(new MusicFavoriteEntity(trackKey, source, songmid, name, singer, albumName, interval, img, hash, strMediaMid, copyrightId, payloadJson, addedAt));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 13: {
                    SQLiteConnection db = (SQLiteConnection)p0;
                    db.getClass();
                    // Returns at most 50 history rows, most recently played first. The limit comes
                    // from a bound parameter, not from the SQL text.
                    SQLiteStatement c = db.prepare("SELECT * FROM history ORDER BY playedAt DESC LIMIT ?");
                    try {
                        // Parameter indexes start at 1, so this fills the single placeholder. It
                        // has to be bound before the first step.
                        c.bindLong(1, 50L);
                        int indexTrackKey = ColumnIndex.find(c, "trackKey");
                        int indexSource = ColumnIndex.find(c, "source");
                        int indexSongmid = ColumnIndex.find(c, "songmid");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexSinger = ColumnIndex.find(c, "singer");
                        int indexAlbumName = ColumnIndex.find(c, "albumName");
                        int indexInterval = ColumnIndex.find(c, "interval");
                        int indexImg = ColumnIndex.find(c, "img");
                        int indexHash = ColumnIndex.find(c, "hash");
                        int indexStrMediaMid = ColumnIndex.find(c, "strMediaMid");
                        int indexCopyrightId = ColumnIndex.find(c, "copyrightId");
                        int indexPayloadJson = ColumnIndex.find(c, "payloadJson");
                        int indexPlayedAt = ColumnIndex.find(c, "playedAt");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String trackKey = c.getText(indexTrackKey);
                            String source = c.getText(indexSource);
                            String songmid = c.getText(indexSongmid);
                            String name = c.getText(indexName);
                            String singer = c.getText(indexSinger);
                            String albumName = c.getText(indexAlbumName);
                            String interval = null;
                            if (!c.isNull(indexInterval)) {
                                interval = c.getText(indexInterval);
                            }
                            String img = null;
                            if (!c.isNull(indexImg)) {
                                img = c.getText(indexImg);
                            }
                            String hash = null;
                            if (!c.isNull(indexHash)) {
                                hash = c.getText(indexHash);
                            }
                            String strMediaMid = null;
                            if (!c.isNull(indexStrMediaMid)) {
                                strMediaMid = c.getText(indexStrMediaMid);
                            }
                            String copyrightId = null;
                            if (!c.isNull(indexCopyrightId)) {
                                copyrightId = c.getText(indexCopyrightId);
                            }
                            String payloadJson = c.getText(indexPayloadJson);
                            long playedAt = c.getLong(indexPlayedAt);
                            MusicHistoryEntity musicHistoryEntity = new MusicHistoryEntity(trackKey, source, songmid, name, singer, albumName, interval, img, hash, strMediaMid, copyrightId, payloadJson, playedAt);
                            result.add(musicHistoryEntity);
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 14: {
                    String it = (String)p0;
                    // Pairs the string with itself, so "a" becomes ("a", "a").
                    return TuplesKt.to(it, it);
                }
                case 15: {
                    String line = (String)p0;
                    // True only for a non-empty line that doesn't begin with "[". For example, ""
                    // and "[x]" give false, and "abc" gives true.
                    if ((line.length() > 0) && (!TextUtils2.startsWith(line, "[", false))) {
                        return true;
                    } else {
                        return false;
                    }
                }
                case 16: {
                    String line = (String)p0;
                    line.getClass();
                    // Wraps the line in a Request2 with 0 as its first argument.
                    Request2 request = new Request2(0L, line);
                    return request;
                }
                case 17: {
                    PlaybackSnapshot track = (PlaybackSnapshot) p0;
                    track.getClass();
                    // Delegates entirely to PlaybackSnapshot.copy with these fixed arguments and
                    // returns whatever it builds.
                    return PlaybackSnapshot.copy(track, null, null, false, 0L, 0L, true, false, null, null, 959);
                }
                case 18: {
                    PlaybackSnapshot track = (PlaybackSnapshot) p0;
                    track.getClass();
                    MutableStateFlow currentTrack = MusicSyncer.currentTrack;
                    currentTrack.getClass();
                    // compareAndSet stores track only while currentTrack is null. If a track is
                    // already current, it is kept and this case changes nothing.
                    currentTrack.compareAndSet(null, track);
                    return UnitResult.INSTANCE;
                }
                case 19: {
                    File it = (File)p0;
                    it.getClass();
                    // True only for an existing regular file; directories and missing paths give
                    // false.
                    return it.isFile();
                }
                case 20: {
                    Map.Entry entry = (Map.Entry) p0;
                    entry.getClass();
                    Object value = entry.getValue();
                    // Byte array values are joined with ", " through HexUtils.joinBytes. Any other
                    // value, null included, goes through String.valueOf.
                    String valueString = value instanceof byte[] ? HexUtils.joinBytes((byte[])value, ", ", null, 56) : String.valueOf(entry.getValue());
                    // Produces one line of the form two spaces, key name, " = ", value; for
                    // example, key theme with value dark gives "  theme = dark".
                    return StringBuilderHelper.appendAndBuild(new StringBuilder("  "), ((Preferences.Key) entry.getKey()).getName(), " = ", valueString);
                }
                case 21: {
                    SQLiteConnection db = (SQLiteConnection) p0;
                    db.getClass();
                    // Returns the 100 most recently updated history rows as NovelHistoryEntity.
                    // chapterIndex is narrowed from long to int and scrollOffset from double to
                    // float. Every column is read without a null test.
                    SQLiteStatement c = db.prepare("SELECT * FROM history ORDER BY updatedAt DESC LIMIT 100");
                    try {
                        int indexBookUrl = ColumnIndex.find(c, "bookUrl");
                        int indexOrigin = ColumnIndex.find(c, "origin");
                        int indexOriginName = ColumnIndex.find(c, "originName");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexAuthor = ColumnIndex.find(c, "author");
                        int indexIntro = ColumnIndex.find(c, "intro");
                        int indexTocUrl = ColumnIndex.find(c, "tocUrl");
                        int indexChapterIndex = ColumnIndex.find(c, "chapterIndex");
                        int indexChapterTitle = ColumnIndex.find(c, "chapterTitle");
                        int indexScrollOffset = ColumnIndex.find(c, "scrollOffset");
                        int indexUpdatedAt = ColumnIndex.find(c, "updatedAt");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String bookUrl = c.getText(indexBookUrl);
                            String origin = c.getText(indexOrigin);
                            String originName = c.getText(indexOriginName);
                            String name = c.getText(indexName);
                            String author = c.getText(indexAuthor);
                            String intro = c.getText(indexIntro);
                            String tocUrl = c.getText(indexTocUrl);
                            int chapterIndex = (int)c.getLong(indexChapterIndex);
                            String chapterTitle = c.getText(indexChapterTitle);
                            float scrollOffset = (float)c.getDouble(indexScrollOffset);
                            long updatedAt = c.getLong(indexUpdatedAt);
                            NovelHistoryEntity entity = new NovelHistoryEntity(bookUrl, origin, originName, name, author, intro, tocUrl, chapterIndex, chapterTitle, scrollOffset, updatedAt);
                            result.add(entity);
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 22: {
                    SQLiteConnection db = (SQLiteConnection) p0;
                    db.getClass();
                    // Maps every shelf row the same way as the history query, newest updatedAt
                    // first and with no limit.
                    SQLiteStatement c = db.prepare("SELECT * FROM shelf ORDER BY updatedAt DESC");
                    try {
                        int indexBookUrl = ColumnIndex.find(c, "bookUrl");
                        int indexOrigin = ColumnIndex.find(c, "origin");
                        int indexOriginName = ColumnIndex.find(c, "originName");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexAuthor = ColumnIndex.find(c, "author");
                        int indexIntro = ColumnIndex.find(c, "intro");
                        int indexTocUrl = ColumnIndex.find(c, "tocUrl");
                        int indexChapterIndex = ColumnIndex.find(c, "chapterIndex");
                        int indexChapterTitle = ColumnIndex.find(c, "chapterTitle");
                        int indexScrollOffset = ColumnIndex.find(c, "scrollOffset");
                        int indexUpdatedAt = ColumnIndex.find(c, "updatedAt");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String bookUrl = c.getText(indexBookUrl);
                            String origin = c.getText(indexOrigin);
                            String originName = c.getText(indexOriginName);
                            String name = c.getText(indexName);
                            String author = c.getText(indexAuthor);
                            String intro = c.getText(indexIntro);
                            String tocUrl = c.getText(indexTocUrl);
                            int chapterIndex = (int)c.getLong(indexChapterIndex);
                            String chapterTitle = c.getText(indexChapterTitle);
                            float scrollOffset = (float)c.getDouble(indexScrollOffset);
                            long updatedAt = c.getLong(indexUpdatedAt);
                            NovelShelfEntity entity = new NovelShelfEntity(bookUrl, origin, originName, name, author, intro, tocUrl, chapterIndex, chapterTitle, scrollOffset, updatedAt);
                            result.add(entity);
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 23: {
                    SQLiteConnection db = (SQLiteConnection) p0;
                    // Lists all sources sorted by name. builtin and enabled are stored as
                    // integers, and any non-zero value maps to true. This case has no explicit
                    // null check on db.
                    SQLiteStatement c = db.prepare("SELECT * FROM sources ORDER BY name");
                    try {
                        int indexSourceUrl = ColumnIndex.find(c, "sourceUrl");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexJsonText = ColumnIndex.find(c, "jsonText");
                        int indexBuiltin = ColumnIndex.find(c, "builtin");
                        int indexEnabled = ColumnIndex.find(c, "enabled");
                        int indexUpdatedAt = ColumnIndex.find(c, "updatedAt");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String sourceUrl = c.getText(indexSourceUrl);
                            String name = c.getText(indexName);
                            String jsonText = c.getText(indexJsonText);
                            boolean builtin = ((int)c.getLong(indexBuiltin)) != 0;
                            boolean enabled = ((int)c.getLong(indexEnabled)) != 0;
                            long updatedAt = c.getLong(indexUpdatedAt);
                            NovelSourceEntity entity = new NovelSourceEntity(sourceUrl, name, jsonText, builtin, enabled, updatedAt);
                            result.add(entity);
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 24: {
                    SQLiteConnection db = (SQLiteConnection) p0;
                    db.getClass();
                    // Keeps only rows whose enabled column equals exactly 1. A row holding another
                    // non-zero value counts as enabled in case 23 but is not returned here.
                    SQLiteStatement c = db.prepare("SELECT * FROM sources WHERE enabled = 1 ORDER BY name");
                    try {
                        int indexSourceUrl = ColumnIndex.find(c, "sourceUrl");
                        int indexName = ColumnIndex.find(c, "name");
                        int indexJsonText = ColumnIndex.find(c, "jsonText");
                        int indexBuiltin = ColumnIndex.find(c, "builtin");
                        int indexEnabled = ColumnIndex.find(c, "enabled");
                        int indexUpdatedAt = ColumnIndex.find(c, "updatedAt");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String sourceUrl = c.getText(indexSourceUrl);
                            String name = c.getText(indexName);
                            String jsonText = c.getText(indexJsonText);
                            boolean builtin = ((int)c.getLong(indexBuiltin)) != 0;
                            boolean enabled = ((int)c.getLong(indexEnabled)) != 0;
                            long updatedAt = c.getLong(indexUpdatedAt);
                            NovelSourceEntity entity = new NovelSourceEntity(sourceUrl, name, jsonText, builtin, enabled, updatedAt);
                            result.add(entity);
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 25: {
                    Context context = (Context)p0;
                    // Ignores the context and always returns the empty list.
                    return EmptyList.INSTANCE;
                }
                case 26: {
                    Void context = (Void) p0;
                    // Ignores the argument and always returns LifecycleCameraBinder.DEFAULT.
                    return LifecycleCameraBinder.DEFAULT;
                }
                case 27: {
                    List stations = (List) p0;
                    // The only work here is the null check. The list is otherwise unused, and
                    // UnitResult is returned.
                    stations.getClass();
                    return UnitResult.INSTANCE;
                }
                case 28: {
                    kotlin.Unit it = (kotlin.Unit)p0;
                    it.getClass();
                    // Returns true for any non-null Unit.
                    return true;
                }
                default:
                    // Reached for any type outside 0 to 28. This exception also passes through the
                    // catch below unchanged.
                    throw new UnsupportedOperationException("RhinoScriptEngine.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes any throwable on unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is what gets thrown. The
        // RuntimeException return type only lets invoke write throw rethrow(...); no value is ever
        // returned.
        throw (T) thrown;
    }
}
