/*
 * Keeps a disk copy of each ad-block filter list in an "adblock" folder under the app's files
 * directory, and refreshes it over HTTP. Next to each list sit marker files named after the
 * subscription id: ".source" holds the URL the list came from, ".etag" holds the server's ETag,
 * and ".checked" holds the last check time in milliseconds. fetchRules runs a refresh: it drops
 * the ETag when the source marker no longer matches, sends a conditional GET, checks the body, and
 * writes the list and markers only after a good response. loadCachedRules and getLastCheckedTime
 * read these files back, and they accept a cache only when it is at least 8192 bytes and its
 * source marker equals the current URL.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import dev.qki.browser.BrowserApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import okhttp3.Request;

public abstract class AdBlockCache {
    public static File getCacheDir(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), "adblock");
    }

    /**
     * The list file is named by subscription.cacheName, while the marker files are named by
     * subscription.id, so the two names can differ.
     */
    public static File getCacheFile(Context context, AdBlockSubscription subscription) {
        subscription.getClass();
        File adblockDir = getCacheDir(context);
        return new File(adblockDir, subscription.cacheName);
    }

    /**
     * Returns when the subscription was last checked, in epoch milliseconds, or null when nothing
     * usable is on disk.
     */
    public static Long getLastCheckedTime(Context contextHolder, AdBlockSubscription subscription) {
        Long checkedAt;
        Context applicationContext = contextHolder.getApplicationContext();
        applicationContext.getClass();
        File cacheDir = getCacheDir(applicationContext);
        String id = subscription.id;
        File checkedFile = new File(cacheDir, id + ".checked");
        try {
            File existing = checkedFile.isFile() ? checkedFile : null;
            String text = existing != null ? StringUtils.trim(FileUtils2.readText(existing, StandardCharsets.UTF_8)).toString() : null;
            Long parsed = text != null ? LongParser.toLongOrNull(text) : null;
            // A missing, unreadable, unparsable, zero or negative value becomes null, which sends
            // control to the modification-time fallback below.
            checkedAt = parsed != null && parsed > 0 ? parsed : null;
        } catch (Exception ignore) {
            checkedAt = null;
        }
        if (checkedAt != null) {
            return checkedAt;
        }
        // Fall back to the cache file's modification time when no check time was recorded
        File cache = getCacheFile(applicationContext, subscription);
        // The fallback needs a cache of at least 8192 bytes whose ".source" marker equals the
        // current URL; a cache with no marker gets "" from readSource and is refused.
        if (!cache.isFile() || cache.length() < 8192 || !readSource(applicationContext, subscription).equals(subscription.url)) {
            return null;
        }
        long lastModified = cache.lastModified();
        return lastModified > 0 ? lastModified : null;
    }

    /**
     * Returns the cached list text only if the cache passes the size, source and content checks,
     * and null in every other case; read errors are logged and also give null.
     */
    public static String loadCachedRules(Application application, AdBlockSubscription subscription) {
        String id = subscription.id;
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        File cache = getCacheFile(applicationContext, subscription);
        if (cache.isFile() && cache.length() >= 8192) {
            if (!readSource(applicationContext, subscription).equals(subscription.url)) {
                Log.i("AdBlock", id.concat(" 本地缓存订阅源不匹配，等待更新"));
            } else {
                try {
                    String content = FileUtils2.readText(cache, StandardCharsets.UTF_8);
                    if (isValidRules(content)) {
                        return content;
                    }
                } catch (Exception e) {
                    Log.w("AdBlock", "读取 " + id + " 缓存失败", e);
                }
            }
        }
        return null;
    }

    /**
     * Gives RuleContent with the new body after a successful download and write, RuleNotModified
     * when the server or the version line shows no change, and RuleFailure for every error, HTTP
     * status other than 200 or 304, or rejected body.
     */
    public static RuleResult fetchRules(Application application, AdBlockSubscription subscription) {
        HttpURLConnection httpURLConnection = null;
        String id = subscription.id;
        String url = subscription.url;
        Context applicationContext = application.getApplicationContext();
        applicationContext.getClass();
        File cacheDir = getCacheDir(applicationContext);
        // Without the directory no marker or cache file can be written, so the refresh gives up at
        // once.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Log.w("AdBlock", "无法创建广告规则缓存目录: " + cacheDir);
            return RuleFailure.INSTANCE;
        }
        File cache = getCacheFile(applicationContext, subscription);
        File etagFile = new File(cacheDir, id + ".etag");
        File sourceFile = new File(cacheDir, id + ".source");
        // This only applies when a cache file exists, and a missing ".source" counts as a
        // mismatch. Deleting the ETag makes sure a validator from the old URL is never sent to the
        // new one.
        boolean sourceChanged = cache.isFile() && !readSource(applicationContext, subscription).equals(url);
        if (sourceChanged) {
            Log.i("AdBlock", id + " 订阅源已变更或未知，忽略旧 ETag/Version");
            etagFile.delete();
        }
        String savedETag = "";
        if (!sourceChanged && etagFile.isFile()) {
            String text = FileUtils2.readText(etagFile, StandardCharsets.UTF_8);
            String tag = text != null ? StringUtils.trim(text).toString() : null;
            savedETag = tag != null ? tag : "";
        }
        try {
            // With dev.qki.browser.hosts set, the list's host is reached there like a music host.
            url = HttpClientHolder.mapHost(new Request.Builder().url(url).build()).url().toString();
            URLConnection openConnection = URI.create(url).toURL().openConnection();
            openConnection.getClass();
            HttpURLConnection conn = (HttpURLConnection) openConnection;
            httpURLConnection = conn;
            conn.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(90000);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Accept", "text/plain,*/*");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            // The conditional header is sent only when a local list of at least 8192 bytes exists,
            // so a 304 always has a usable copy to fall back on.
            boolean canUseCache = savedETag.length() > 0 && cache.isFile() && cache.length() >= 8192;
            if (canUseCache) {
                httpURLConnection.setRequestProperty("If-None-Match", savedETag);
            }
            int code = httpURLConnection.getResponseCode();
            if (code == 304) {
                // The 304 body is read to the end and closed; read errors here are swallowed
                // because the status code is already known.
                InputStream stream = httpURLConnection.getInputStream();
                if (stream != null) {
                    try {
                        byte[] buffer = new byte[4096];
                        try {
                            while (stream.read(buffer) != -1) {
                                // discard the response body
                            }
                        } catch (Throwable th) {
                            CloseHelper.closeFinally(stream, th);
                            throw th;
                        }
                        stream.close();
                    } catch (Exception ignore) {
                    }
                }
                // When the source changed, a 304 does not return here. It falls through to the
                // non-200 branch and is reported as a failure.
                if (!sourceChanged) {
                    writeSource(sourceFile, subscription);
                    writeCheckedTime(cacheDir, subscription);
                    Log.i("AdBlock", id + " 未变更 (304)");
                    return RuleNotModified.INSTANCE;
                }
            }
            if (code == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), StandardCharsets.UTF_8), 8192);
                String body;
                try {
                    body = ReaderUtils.readText(reader);
                } catch (Throwable th) {
                    CloseHelper.closeFinally(reader, th);
                    throw th;
                }
                reader.close();
                // Both the content check and the length are required. For example, a valid
                // "[Adblock" list of 5000 characters is rejected and the old cache is kept.
                if (!isValidRules(body) || body.length() < 8192) {
                    Log.w("AdBlock", id + " 响应无效，已忽略（长度=" + body.length() + "）");
                    return RuleFailure.INSTANCE;
                }
                String version = parseVersion(body);
                if (!sourceChanged) {
                    String cacheVersion = cache.isFile() ? readVersion(cache) : null;
                    // The write is skipped only if the new body has a version, that version equals
                    // the one in the cache's first 2048 characters, and the cache is at least 8192
                    // bytes. For example, "1.2" against "1.2" only refreshes the markers.
                    if (!(version == null || !version.equals(cacheVersion) || cache.length() < 8192)) {
                        Log.i("AdBlock", id + " 版本未变 (" + version + ")，跳过写入");
                        writeEtag(httpURLConnection.getHeaderField("ETag"), etagFile, id);
                        writeSource(sourceFile, subscription);
                        writeCheckedTime(cacheDir, subscription);
                        return RuleNotModified.INSTANCE;
                    }
                }
                // The ETag, source and checked-time markers are written only after the list is
                // stored, so a failed write leaves the old markers pointing at the old list.
                if (!writeAtomically(cacheDir, cache, body, subscription)) {
                    Log.w("AdBlock", id + " 缓存写入失败");
                    return RuleFailure.INSTANCE;
                }
                writeEtag(httpURLConnection.getHeaderField("ETag"), etagFile, id);
                writeSource(sourceFile, subscription);
                writeCheckedTime(cacheDir, subscription);
                Log.i("AdBlock", id + " 已更新并写入缓存，约 " + body.length() + " 字符" + (version != null ? "，Version=" + version : ""));
                return new RuleContent(body);
            } else {
                // Some error responses have no error stream, so the normal input stream is drained
                // instead; either may be null.
                InputStream stream2 = httpURLConnection.getErrorStream();
                if (stream2 == null) {
                    stream2 = httpURLConnection.getInputStream();
                }
                if (stream2 != null) {
                    try {
                        byte[] buffer2 = new byte[4096];
                        try {
                            while (stream2.read(buffer2) != -1) {
                                // discard the response body
                            }
                        } catch (Throwable th) {
                            CloseHelper.closeFinally(stream2, th);
                            throw th;
                        }
                        stream2.close();
                    } catch (Exception ignore2) {
                    }
                }
                Log.w("AdBlock", id + " 下载失败: HTTP " + code);
                return RuleFailure.INSTANCE;
            }
        } catch (Exception e2) {
            Log.w("AdBlock", id + " 后台更新失败，继续使用本地规则", e2);
            return RuleFailure.INSTANCE;
        } finally {
            // The connection is released on every path, including the early returns and exceptions
            // inside the try.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Returns the trimmed URL stored in ".source", or "" when the file is missing or cannot be
     * read, so callers can compare it straight against subscription.url.
     */
    public static String readSource(Context context, AdBlockSubscription subscription) {
        File sourceFile = new File(getCacheDir(context), subscription.id + ".source");
        try {
            File f = sourceFile.isFile() ? sourceFile : null;
            String text = f != null ? FileUtils2.readText(f, StandardCharsets.UTF_8) : null;
            String sourceUrl = text != null ? StringUtils.trim(text).toString() : null;
            return sourceUrl != null ? sourceUrl : "";
        } catch (Exception ignore) {
            return "";
        }
    }

    public static void writeSource(File sourceFile, AdBlockSubscription subscription) {
        try {
            String url = subscription.url;
            Charset utf8 = StandardCharsets.UTF_8;
            utf8.getClass();
            FileUtils2.writeText(sourceFile, url, utf8);
        } catch (Exception e) {
            Log.w("AdBlock", "写入 " + subscription.id + " 源标记失败", e);
        }
    }

    /**
     * Reads only the first read of up to 2048 characters, so a version line further down the file
     * is not found and null is returned.
     */
    public static String readVersion(File cacheFile) {
        BufferedReader reader;
        try {
            InputStream inputStream = new FileInputStream(cacheFile);
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
            String version;
            try {
                char[] buffer = new char[2048];
                int n = reader.read(buffer);
                version = n <= 0 ? null : parseVersion(new String(buffer, 0, n));
            } catch (Throwable th) {
                CloseHelper.closeFinally(reader, th);
                throw th;
            }
            reader.close();
            return version;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Scans the lines for the first one whose trimmed text starts with "! Version:" and returns
     * the trimmed text after the colon. For example, "! Version: 1.2" gives "1.2", and a blank
     * value gives null.
     */
    public static String parseVersion(String rules) {
        LineSequence lines = new LineSequence(rules, 2);
        for (Iterator iterator = ((Object) lines instanceof TakeableSequence ? ((TakeableSequence) (Object) lines).take() : new LineIterable(lines)).iterator(); iterator.hasNext(); ) {
            String line = (String) iterator.next();
            String trimmed = StringUtils.trim(line).toString();
            if (!TextUtils2.startsWith(trimmed, "! Version:", true)) {
                continue;
            } else {
                int colonIndex = StringUtils.lastIndexOf(':', 0, 6, trimmed);
                if (colonIndex != -1) {
                    trimmed = trimmed.substring(colonIndex + 1, trimmed.length());
                }
                String versionStr = StringUtils.trim(trimmed).toString();
                return versionStr.length() == 0 ? null : versionStr;
            }
        }
        return null;
    }

    public static void writeCheckedTime(File cacheDir, AdBlockSubscription subscription) {
        try {
            File checkedFile = new File(cacheDir, subscription.id + ".checked");
            String valueOf = String.valueOf(System.currentTimeMillis());
            Charset utf8 = StandardCharsets.UTF_8;
            utf8.getClass();
            FileUtils2.writeText(checkedFile, valueOf, utf8);
        } catch (Exception e) {
            Log.w("AdBlock", "写入 " + subscription.id + " 检查时间失败", e);
        }
    }

    /**
     * Accepts a body only if its first 512 characters name one of the listed filter-list formats
     * or projects, and it has at least ten lines starting with "||".
     */
    public static boolean isValidRules(String body) {
        int adblockLines = 0;
        String head = StringUtils.take(512, body);
        if (!StringUtils.contains(head, "[Adblock", true) && !StringUtils.contains(head, "EasyList", true) && !StringUtils.contains(head, "EasyPrivacy", true) && !StringUtils.contains(head, "easylistchina", true) && !StringUtils.contains(head, "uBlock", true) && !StringUtils.contains(head, "AdGuard", true)) {
            return false;
        }
        LineIterator lines = new LineIterator(body);
        while (lines.hasNext()) {
            // Counting stops at the tenth "||" line, so a large list returns early. A list that
            // has only nine such lines is rejected whatever its size.
            if (TextUtils2.startsWith((String) lines.next(), "||", false)) {
                adblockLines++;
                if (adblockLines >= 10) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the body to a ".tmp" file and moves it into place by rename. It writes the cache file
     * directly when the old file cannot be deleted or the rename fails.
     */
    public static boolean writeAtomically(File cacheDir, File cacheFile, String body, AdBlockSubscription subscription) {
        try {
            File tempFile = new File(cacheDir, subscription.cacheName + ".tmp");
            FileUtils2.writeText(tempFile, body, StandardCharsets.UTF_8);
            // When the old cache cannot be deleted, it is overwritten in place and reported as
            // success without the size check used on the rename path.
            if (cacheFile.exists() && !cacheFile.delete()) {
                FileUtils2.writeText(cacheFile, body, StandardCharsets.UTF_8);
                tempFile.delete();
                return true;
            } else if (!tempFile.renameTo(cacheFile)) {
                FileUtils2.writeText(cacheFile, body, StandardCharsets.UTF_8);
                tempFile.delete();
                // After a failed rename, the direct write counts as success only if it left a file
                // of at least 8192 bytes.
                if (!cacheFile.isFile() || cacheFile.length() < 8192) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            Log.w("AdBlock", "原子写入 " + subscription.id + " 失败", e);
            return false;
        }
    }

    /**
     * A null or blank ETag deletes the marker, so the next fetch sends no If-None-Match and
     * downloads in full.
     */
    public static void writeEtag(String etag, File etagFile, String id) {
        String tag = etag != null ? StringUtils.trim(etag).toString() : null;
        String safe = tag != null ? tag : "";
        try {
            if (safe.length() > 0) {
                FileUtils2.writeText(etagFile, safe, StandardCharsets.UTF_8);
            } else {
                etagFile.delete();
            }
        } catch (Exception e) {
            Log.w("AdBlock", "写入 " + id + " ETag 失败", e);
        }
    }

    /**
     * Always performs a network fetch, and returns text only when fresh rules were downloaded and
     * written; a 304, an unchanged version or a failure gives null rather than the cached copy.
     */
    public static String getCachedRules(BrowserApp application, AdBlockSubscription subscription) {
        RuleResult result = fetchRules(application, subscription);
        if (result instanceof RuleContent) {
            return ((RuleContent) result).content;
        }
        return null;
    }
}
