/*
 * Keeps imported books on disk, one directory per book id under the app's novel/local folder,
 * holding numbered chapter text files and a meta.json. importBook writes the chapter files and
 * metadata, then reads the book back through loadBook so callers get the same Book and chapter
 * list that a later load would produce. loadBook needs only meta.json: it rebuilds the Book and
 * its chapters from the name, author, intro, origin and chapter entries stored there.
 */
package unnamed;

import android.content.Context;

import io.legado.app.data.entities.Book;
import io.legado.app.data.entities.BookChapter;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalBookStore {
    /**
     * Matches exactly 32 hex digits, the length of a random UUID with its dashes removed, which is
     * how importBook names book directories.
     */
    public static final Regex HEX32_PATTERN = new Regex("^[a-fA-F0-9]{32}$");

    /**
     * Root folder for all local books; each book id is a child directory.
     */
    public final File localDir;

    /** True for the origin that imported local books carry. */
    public static boolean isLocal(String origin) {
        return "loc_book".equals(origin);
    }

    public LocalBookStore(Context context) {
        File appDir = new File(context.getApplicationContext().getFilesDir(), "novel");
        this.localDir = new File(appDir, "local");
    }

    /**
     * Returns null when the URL yields no id, meta.json is absent, or its text cannot be read or
     * parsed; read and parse errors are caught rather than thrown.
     */
    public final LocalBookEntry loadBook(String localUrl) throws JSONException {
        String id = LocalBookUrls.extractId(localUrl);
        if (id == null) {
            return null;
        }
        File dir = new File(this.localDir, id);
        File meta = new File(dir, "meta.json");
        if (!meta.isFile()) {
            return null;
        }
        Object metaObj = null;
        try {
            Charset utf8 = StandardCharsets.UTF_8;
            JSONObject value = new JSONObject(FileUtils2.readText(meta, utf8));
            metaObj = value;
        } catch (Throwable t) {
            metaObj = new ResultFailure(t);
        }
        // A captured failure becomes null so the caller gets null instead of an exception.
        JSONObject obj = (JSONObject) (metaObj instanceof ResultFailure ? null : metaObj);
        if (obj == null) {
            return null;
        }
        String name = obj.optString("name");
        String author = obj.optString("author");
        String intro = obj.optString("intro");
        String origin = obj.optString("originName");
        if (StringUtils.isBlank(origin)) {
            // A blank or missing originName falls back to a fixed default label.
            origin = "本地";
        }
        JSONArray chaptersArr = obj.optJSONArray("chapters");
        if (chaptersArr == null) {
            chaptersArr = new JSONArray();
        }
        Book book = new Book(
                "local://" + id,
                "local://" + id,
                "loc_book",
                origin,
                name,
                author,
                null,
                null,
                null,
                null,
                intro,
                null,
                null,
                0,
                0L,
                null,
                0L,
                0L,
                0,
                0,
                null,
                0,
                0,
                0L,
                null,
                false,
                0,
                0,
                null,
                null,
                0L
        );

        List chapters = ListHelpers.newBuilder();
        int count = chaptersArr.length();
        for (int i = 0; i < count; i++) {
            JSONObject item = chaptersArr.getJSONObject(i);
            // Entries without an index fall back to their array position.
            int index = item.optInt("index", i);
            String chapTitle = item.optString("title");
            String url = "local://" + id + "#" + index;
            chapters.add(
                    new BookChapter(
                            url,
                            chapTitle,
                            false,
                            book.getBookUrl(),
                            index,
                            false,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                    )
            );
        }
        List immutableChapters = ListHelpers.build(chapters);
        return new LocalBookEntry(book, immutableChapters);
    }

    public final LocalBookEntry importBook(
            String bookName,
            String originName,
            List<EpubChapter> chapters,
            String author,
            String sourceCharset
    ) {
        try {
            // Dashes are stripped, giving a 32-hex-digit id.
            String bookId = StringMatchers.replace(UUID.randomUUID().toString(), "-", "", false);
            File bookDir = new File(this.localDir, bookId);
            bookDir.mkdirs();

            JSONArray chapterArray = new JSONArray();
            int index = 0;
            for (Object chapterObj : chapters) {
                int chapIndex = index++;
                // The counter would only turn negative after int overflow, which is reported
                // instead of writing a negative file name.
                if (chapIndex < 0) {
                    ListHelpers.throwIndexOverflow();
                    throw null;
                }
                EpubChapter chapter = (EpubChapter) chapterObj;
                // Chapter files are named by their index, for example "0.txt", matching the index
                // stored in meta.json.
                File content = new File(bookDir, chapIndex + ".txt");
                Charset utf8 = StandardCharsets.UTF_8;
                FileUtils2.writeText(content, chapter.content, utf8);
                chapterArray.put(new JSONObject().put("index", chapIndex).put("title", chapter.title));
            }

            EpubChapter first = (EpubChapter) CollectionUtils.firstOrNull(chapters);
            String intro = null;
            if (first != null && first.content != null) {
                // The intro is built from the first chapter with newlines turned into spaces, cut
                // with a limit of 120, and is empty when there is no first chapter or its content
                // is null.
                String base = first.content.replace('\n', ' ');
                intro = StringUtils.truncate(120, base);
            }
            if (intro == null) {
                intro = "";
            }

            JSONObject meta = new JSONObject()
                    .put("id", bookId)
                    .put("name", bookName)
                    .put("author", author)
                    .put("originName", originName)
                    .put("charset", sourceCharset)
                    .put("chapters", chapterArray)
                    .put("intro", intro);

            File metaFile = new File(bookDir, "meta.json");
            String metaStr = meta.toString();
            FileUtils2.writeText(metaFile, metaStr, StandardCharsets.UTF_8);

            // The write is checked by reading it back; a null result is reported and returned as
            // null.
            LocalBookEntry loaded = loadBook("local://" + bookId);
            if (loaded != null) {
                return loaded;
            }
            Logger2.report("local book missing after write");
            return null;
        } catch (Throwable t) {
            // Any failure, including I/O or JSON errors from the writes, reaches the caller
            // unchecked.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
