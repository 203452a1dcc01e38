/*
 * Loads lyric lines for a request, preferring a cached .lrc file under the app's files directory
 * and otherwise fetching them and writing the result back to that cache. Each cache file name
 * comes from a key of the request: every character other than a letter, digit, dot, underscore or
 * hyphen becomes an underscore (so "a b/c" becomes "a_b_c"), StringUtils.take(120, ...) is
 * applied, and ".lrc" is appended. readCachedLyrics tries the name built from the dedup key first
 * and the unique key second. Throwables while fetching, reading or writing are caught and become
 * an empty list, a null read or a warning log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.Result.Failure;
import kotlin.collections.EmptyList;

public abstract class LyricCache {
    public static List loadLyrics(Context context, Conversation musicRequest, long durationMs) {
        Object fetched;
        musicRequest.getClass();
        String cachedLrc = readCachedLyrics(context, musicRequest);
        // Cached text is used only when it parses into at least one line. A cached file that
        // parses to nothing leads to a fetch.
        if (cachedLrc != null && !StringUtils.isBlank(cachedLrc)) {
            List parsedLines = LyricsFetcher.parseLrc(cachedLrc);
            if (!parsedLines.isEmpty()) {
                return LyricsFetcher.scaleLines(parsedLines, durationMs);
            }
        }
        try {
            fetched = CacheSingleton.loadLyrics(musicRequest, durationMs);
        } catch (Throwable th) {
            // A failed fetch is wrapped in Failure and turned into an empty list below, so nothing
            // is saved and an empty list is returned.
            fetched = new Failure(th);
        }
        List lines = (List) (fetched instanceof Failure ? EmptyList.INSTANCE : fetched);
        if (!lines.isEmpty() && !lines.isEmpty()) {
            String lrcText = LyricsFetcher.toLrcString(lines);
            lrcText.getClass();
            String trim = StringUtils.trim(lrcText).toString();
            // No file is written when the LRC text trims to nothing.
            if (trim.length() != 0) {
                File file = new File(context.getFilesDir(), "music/lyrics");
                file.mkdirs();
                String dedupKey = SongUtils.dedupKey(musicRequest);
                Pattern compile = Pattern.compile("[^a-zA-Z0-9._-]");
                compile.getClass();
                String replaceAll = compile.matcher(dedupKey).replaceAll("_");
                replaceAll.getClass();
                String fileName = StringUtils.take(120, replaceAll) + ".lrc";
                File lyricFile = new File(file, fileName);
                Object saveResult;
                try {
                    File parentFile = lyricFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    CacheDirUtil.writeText(lyricFile, trim, TextCharsets.UTF_8);
                    // Log.i's int result only marks success, so exceptionOrNull returns null for
                    // it.
                    saveResult = Log.i("MusicLyricCache", "saved lyric " + lyricFile.getName() + " (" + trim.length() + " chars)");
                } catch (Throwable th2) {
                    saveResult = new Failure(th2);
                }
                Throwable saveError = Result2.exceptionOrNull(saveResult);
                if (saveError != null) {
                    Log.w("MusicLyricCache", "save lyric failed", saveError);
                }
            }
        }
        // The fetched lines are returned whether or not the save succeeded.
        return lines;
    }

    public static String readCachedLyrics(Context context, Conversation musicRequest) {
        Object content;
        Object fallbackContent;
        musicRequest.getClass();
        File lyricsDir = new File(context.getFilesDir(), "music/lyrics");
        lyricsDir.mkdirs();
        String dedupKey = SongUtils.dedupKey(musicRequest);
        Pattern compile = Pattern.compile("[^a-zA-Z0-9._-]");
        compile.getClass();
        String replaceAll = compile.matcher(dedupKey).replaceAll("_");
        replaceAll.getClass();
        String fileName = StringUtils.take(120, replaceAll) + ".lrc";
        File dedupFile = new File(lyricsDir, fileName);
        if (dedupFile.isFile()) {
            if (dedupFile.length() > 0) {
                try {
                    content = CacheDirUtil.readText(dedupFile, TextCharsets.UTF_8);
                } catch (Throwable th) {
                    content = new Failure(th);
                }
                // A read failure returns null without trying the unique-key file.
                if (content instanceof Failure) {
                    content = null;
                }
                String text = (String) content;
                // A non-empty file under the dedup key decides the result, even when its text is blank
                if (text != null && !StringUtils.isBlank(text)) {
                    return text;
                }
                return null;
            }
        }
        // Fall back to the file named after the unique key
        File fallbackDir = new File(context.getFilesDir(), "music/lyrics");
        fallbackDir.mkdirs();
        String uniqueKey = SongUtils.uniqueKey(musicRequest);
        Pattern compile2 = Pattern.compile("[^a-zA-Z0-9._-]");
        compile2.getClass();
        String replaceAll2 = compile2.matcher(uniqueKey).replaceAll("_");
        replaceAll2.getClass();
        String fallbackName = StringUtils.take(120, replaceAll2) + ".lrc";
        File fallbackFile = new File(fallbackDir, fallbackName);
        // A missing or zero-length unique-key file means there is no cached lyric.
        if (!fallbackFile.isFile() || fallbackFile.length() <= 0) {
            return null;
        }
        try {
            fallbackContent = CacheDirUtil.readText(fallbackFile, TextCharsets.UTF_8);
        } catch (Throwable th2) {
            fallbackContent = new Failure(th2);
        }
        if (fallbackContent instanceof Failure) {
            fallbackContent = null;
        }
        String fallbackText = (String) fallbackContent;
        if (fallbackText == null || StringUtils.isBlank(fallbackText)) {
            return null;
        }
        return fallbackText;
    }
}
