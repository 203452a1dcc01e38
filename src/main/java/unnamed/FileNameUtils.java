package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Result.Failure;
import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * File name helpers used for downloads.
 *
 * ★ safeFileIn(dir, name):
 *   - Builds the destination File under 'dir' with a sanitized name and validates
 *     that its canonical path still sits inside 'dir'. Otherwise returns a file in
 *     'dir' named with a timestamp.
 *
 * ★ resolveDownloadName(...):
 *   - Resolution order: Content-Disposition(filename*, filename) -> URL last-segment
 *     -> URLUtil.guessFileName -> timestamped fallback. When the guessed name uses a
 *     generic binary extension (.bin/.dat/...), the extension is replaced by the URL's
 *     extension or the one derived from Content-Type. The final name is always sanitized.
 *
 * ★ sanitizeFileName(name):
 *   - Keeps only the last path segment and replaces control characters and
 *     filesystem-reserved symbols with '_'. Names that end up empty (or "." / "..")
 *     get a timestamped fallback.
 *
 * ★ nextAvailableName(dir, name):
 *   - As long as 'name' is taken, inserts " (1)", " (2)", ... before the extension.
 *     If it still collides after 999 attempts, appends a millisecond timestamp instead.
 *
 * ★ getExtension(name):
 *   - Lower-cased extension after the '.' ("" when there is no dot, or it is the
 *     first or last character).
 */
public abstract class FileNameUtils {

    public static final java.util.Set GENERIC_EXTENSIONS =
            SetsKt.setOf(new String[]{"bin", "dat", "tmp", "file"});

    public static final Map MIME_EXTENSIONS = MapUtils2.mapOf(new Pair2[]{
            new Pair2("video/mp4", "mp4"),
            new Pair2("video/webm", "webm"),
            new Pair2("video/quicktime", "mov"),
            new Pair2("video/x-matroska", "mkv"),
            new Pair2("audio/mpeg", "mp3"),
            new Pair2("audio/mp4", "m4a"),
            new Pair2("audio/aac", "aac"),
            new Pair2("audio/wav", "wav"),
            new Pair2("audio/ogg", "ogg"),
            new Pair2("image/jpeg", "jpg"),
            new Pair2("image/png", "png"),
            new Pair2("image/webp", "webp"),
            new Pair2("image/gif", "gif"),
            new Pair2("application/pdf", "pdf"),
            new Pair2("application/zip", "zip"),
            new Pair2("application/vnd.android.package-archive", "apk")});

    public static String getExtension(String name) {
        name.getClass();
        int dot = name.lastIndexOf('.');
        if (dot > 0 && dot < name.length() - 1) {
            String res = name.substring(dot + 1);
            Locale locale = Locale.US;
            locale.getClass();
            String res1 = res.toLowerCase(locale);
            res1.getClass();
            return res1;
        }
        return "";
    }

    public static File safeFileIn(File dir, String fileName) {
        dir.getClass();
        fileName.getClass();
        String safeName = sanitizeFileName(fileName);
        File file = new File(dir, safeName);
        Object canonicalDir;
        try {
            canonicalDir = dir.getCanonicalFile();
        } catch (Throwable th) {
            canonicalDir = new Failure(th);
        }
        File file2 = (File) (canonicalDir instanceof Failure ? dir : canonicalDir);
        Object canonicalFile;
        try {
            canonicalFile = file.getCanonicalFile();
        } catch (Throwable th2) {
            canonicalFile = new Failure(th2);
        }
        File resolved = (File) (canonicalFile instanceof Failure ? null : canonicalFile);
        if (resolved != null) {
            String path = resolved.getPath();
            path.getClass();
            if (TextUtils2.startsWith(path, file2.getPath() + File.separator, false)) {
                return file;
            }
        }
        return new File(dir, Checks.prefixed(System.currentTimeMillis(), "download_"));
    }

    public static String resolveDownloadName(String url, String contentDisposition, String mimeType) {
        String headerName;
        url.getClass();
        if (contentDisposition != null && !StringUtils.isBlank(contentDisposition)) {
            Pattern compile = Pattern.compile("filename\\*\\s*=\\s*(?:UTF-8|utf-8)''([^;]+)", 66);
            compile.getClass();
            Matcher matcher = compile.matcher(contentDisposition);
            matcher.getClass();
            MatchResult a4 = new Regex(compile.pattern(), RegexOption.IGNORE_CASE).find(contentDisposition, 0);
            String z;
            String c;
            String encoded;
            Object group;
            if (a4 != null && (z = (String) CollectionUtils.getOrNull(a4.getGroupValues(), 1)) != null && (c = StringUtils.trim(z).toString()) != null) {
                encoded = StringUtils.trimChars(c, '\"', '\'');
                group = encoded;
            } else {
                encoded = null;
                group = null;
            }
            if (group != null && !StringUtils.isBlank(encoded)) {
                Object decoded;
                try {
                    decoded = URLDecoder.decode(encoded, TextCharsets.DEFAULT.name());
                } catch (Throwable th) {
                    decoded = new Failure(th);
                }
                headerName = (String) (!(decoded instanceof Failure) ? decoded : group);
            } else {
                Pattern compile2 = Pattern.compile("filename\\s*=\\s*(\"?)([^\";]+)\\1", 66);
                compile2.getClass();
                Matcher matcher2 = compile2.matcher(contentDisposition);
                matcher2.getClass();
                MatchResult a5 = new Regex(compile2.pattern(), RegexOption.IGNORE_CASE).find(contentDisposition, 0);
                String str;
                if (a5 != null && (str = (String) CollectionUtils.getOrNull(a5.getGroupValues(), 2)) != null) {
                    headerName = StringUtils.trim(str).toString();
                } else {
                    headerName = null;
                }
                if (headerName == null || StringUtils.isBlank(headerName)) {
                    headerName = null;
                }
            }
        } else {
            headerName = null;
        }
        if (headerName != null) {
            return sanitizeFileName(headerName);
        }
        Object a;
        try {
            a = Uri.parse(url).getLastPathSegment();
        } catch (Throwable th2) {
            a = new Failure(th2);
        }
        String str2 = (String) (a instanceof Failure ? null : a);
        if (str2 == null) {
            str2 = "";
        }
        String decode;
        if (!StringUtils.isBlank(str2) && !str2.equals("/") && !str2.equals(".")) {
            Object decodedSegment;
            try {
                decodedSegment = URLDecoder.decode(str2, TextCharsets.DEFAULT.name());
            } catch (Throwable th3) {
                decodedSegment = new Failure(th3);
            }
            decode = (String) (!(decodedSegment instanceof Failure) ? decodedSegment : str2);
        } else {
            decode = "";
        }
        String extension = getExtension(decode);
        String lowerMime = null;
        if (mimeType != null) {
            String obj3 = StringUtils.trim(StringUtils.substringBefore(mimeType, ';')).toString();
            if (obj3 != null) {
                Locale locale = Locale.US;
                locale.getClass();
                String lowerCase = obj3.toLowerCase(locale);
                lowerCase.getClass();
                lowerMime = lowerCase;
            }
        }
        String mime = "";
        if (lowerMime != null) {
            mime = lowerMime;
        }
        String str3;
        if (mime.length() != 0 && !mime.equals("application/octet-stream") && !mime.equals("binary/octet-stream")) {
            str3 = (String) MIME_EXTENSIONS.get(mime);
            if (str3 == null) {
                String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                if (extensionFromMimeType != null) {
                    Locale locale2 = Locale.US;
                    locale2.getClass();
                    str3 = extensionFromMimeType.toLowerCase(locale2);
                    str3.getClass();
                } else {
                    str3 = null;
                }
            }
        } else {
            str3 = null;
        }
        String str4 = str3;
        if (decode.length() > 0 && extension.length() > 0 && !GENERIC_EXTENSIONS.contains(extension)) {
            return sanitizeFileName(decode);
        }
        String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        if (StringUtils.isBlank(guessFileName)) {
            guessFileName = Checks.prefixed(System.currentTimeMillis(), "download_");
        }
        String sanitizeFileName = sanitizeFileName(guessFileName);
        String extension2 = getExtension(sanitizeFileName);
        if (GENERIC_EXTENSIONS.contains(extension2)) {
            String replacement;
            if (extension.length() > 0 && !GENERIC_EXTENSIONS.contains(extension)) {
                replacement = extension;
            } else if (str4 != null && str4.length() != 0 && !GENERIC_EXTENSIONS.contains(str4)) {
                replacement = str4;
            } else {
                replacement = null;
            }
            if (replacement != null) {
                String base = StringUtils.substringBeforeLast(sanitizeFileName, '.');
                if (StringUtils.isBlank(base)) {
                    base = "download";
                }
                return sanitizeFileName(base + "." + replacement);
            }
        }
        if (extension2.length() == 0) {
            String appended = null;
            if (extension.length() > 0) {
                appended = extension;
            } else if (str4 != null && str4.length() != 0) {
                appended = str4;
            }
            if (appended != null) {
                sanitizeFileName = sanitizeFileName(sanitizeFileName + "." + appended);
            }
        }
        return sanitizeFileName;
    }

    public static String sanitizeFileName(String name) {
        name.getClass();
        String str0 = name.replace('\\', '/');
        str0.getClass();
        String str = StringUtils.trim(StringUtils.substringAfterLast(str0, '/', str0)).toString();
        Pattern compile = Pattern.compile("[\\\\/:*?\"<>|\\u0000-\\u001F]");
        compile.getClass();
        str.getClass();
        String replaceAll = compile.matcher(str).replaceAll("_");
        replaceAll.getClass();
        String obj = StringUtils.trim(replaceAll).toString();
        return (obj.length() == 0 || obj.equals(".") || obj.equals("..")) ? Checks.prefixed(System.currentTimeMillis(), "download_") : obj;
    }

    public static String nextAvailableName(File dir, String fileName) {
        dir.getClass();
        fileName.getClass();
        String sanitizeFileName = sanitizeFileName(fileName);
        boolean z = !new File(dir, sanitizeFileName).exists();
        if (z) {
            return (z ? sanitizeFileName : null);
        }
        int dot = StringUtils.indexOfChar('.', 0, 6, sanitizeFileName);
        String substring = dot > 0 ? sanitizeFileName.substring(0, dot) : sanitizeFileName;
        String substring2 = dot > 0 ? sanitizeFileName.substring(dot) : "";
        for (int i = 1; i < 1000; i++) {
            String str = substring + " (" + i + ")" + substring2;
            if (!new File(dir, str).exists()) {
                return str;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        return substring + "-" + currentTimeMillis + substring2;
    }
}
