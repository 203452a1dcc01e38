/*
 * Downloads a URL to a file, following at most 8 redirects by hand and optionally resuming from a
 * byte offset through a Range header. Each hop opens its own connection and calls
 * configureConnection, which sends headers and the CookieManager cookies for that hop's URL. On
 * 200 or 206, response metadata goes into a DownloadResult, nameRefiner chooses the output file,
 * and the body is streamed in 16 KiB chunks with progress reported after each one. The shared
 * AtomicBoolean is polled before each request and each read, and any failure is rethrown unwrapped
 * through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;

public final class PageDownloader {
    public final Context context;


    public PageDownloader(Context context) {
        this.context = context;
    }


    /**
     * Must run before connect. Null or blank user agent, referer or cookie means that header is
     * not sent.
     */
    public final void configureConnection(HttpURLConnection conn,
                                          String url,
                                          String userAgent,
                                          String referer,
                                          long resumeFrom) {
        // Identity encoding asks for an uncompressed body, so Content-Length and Range offsets
        // count the same bytes that are written to disk.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestProperty("Accept-Language", LocaleProvider.getAcceptLanguage(context));

        if (userAgent != null && !StringExtensions.isBlank(userAgent)) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        if (referer != null && !StringExtensions.isBlank(referer)) {
            conn.setRequestProperty("Referer", referer);
        }
        if (resumeFrom > 0) {
            // An open-ended range such as "bytes=4096-" asks for everything from that offset to
            // the end.
            conn.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
        }

        // The lookup uses the current hop's URL, so after a redirect the new location's cookies
        // are sent.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null && !StringExtensions.isBlank(cookie)) {
            conn.setRequestProperty("Cookie", cookie);
        }
    }


    /**
     * Returns the file actually written, which can differ from dest on a fresh or restarted
     * download because nameRefiner picks it. The cancelled flag, nameRefiner and progress are
     * dereferenced unchecked, and when not resuming nameRefiner must return a File.
     */
    public final File download(String initialUrl,
                               File dest,
                               String userAgent,
                               String referer,
                               AtomicBoolean cancelled,
                               long resumeFrom,
                               Function1 nameRefiner,
                               Function1 progress) {
        try {
            File destFile = dest;
            File parent = destFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }

            // A negative offset is treated as a fresh start.
            long resume = resumeFrom > 0 ? resumeFrom : 0;
            // For example, if resumeFrom is 5000 but the partial file holds 4096 bytes, the
            // request asks for "bytes=4096-". An empty existing file gives 0 and is then deleted
            // below. If no file exists, the requested offset stays.
            if (resume > 0 && destFile.exists() && destFile.length() != resume) {
                // Trust on-disk length.
                resume = destFile.length();
                if (resume < 0) resume = 0;
            }

            // Cleanup stale partial if fresh start at requested destination
            if (resume <= 0 && destFile.exists()) {
                destFile.delete();
            }

            String currentUrl = StringExtensions.trim(initialUrl).toString();
            // Counts hops followed, and the ninth redirect throws.
            int redirects = 0;

            while (true) {
                if (cancelled.get()) throw new CancelledException();

                HttpURLConnection conn = (HttpURLConnection) new URL(currentUrl).openConnection();
                // Redirects are handled by the loop so that each hop gets its own headers, counter
                // check and log line. Timeouts are 30 s to connect and 120 s per read.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(120000);
                conn.setUseCaches(false);

                // The finally block disconnects on every exit: return, throw, or continue after a
                // redirect.
                try {
                    configureConnection(conn, currentUrl, userAgent, referer, resume);
                    conn.connect();

                    int code = conn.getResponseCode();

                    // Only 200 and 206 reach the download phase below; every other non-redirect
                    // status throws.
                    if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                        // fall through to download
                    } else if (code == HttpURLConnection.HTTP_MOVED_PERM
                            || code == HttpURLConnection.HTTP_MOVED_TEMP
                            || code == HttpURLConnection.HTTP_SEE_OTHER
                            || code == 307 // temp
                            || code == 308) { // perm
                        String location = conn.getHeaderField("Location");
                        if (location == null || StringExtensions.isBlank(location)) {
                            throw new IllegalStateException("HTTP " + code + " redirect without Location");
                        }
                        conn.disconnect();
                        if (++redirects > 8) throw new IllegalStateException("too many redirects");
                        // A relative Location such as "/x/y" is resolved against the current URL's
                        // scheme and host.
                        if (!StringPrefixes.startsWith(location, "http://", true)
                                && !StringPrefixes.startsWith(location, "https://", true)) {
                            currentUrl = new URL(new URL(currentUrl), location).toString();
                        } else {
                            currentUrl = location;
                        }
                        Log.d("HttpFileDownloader", "redirect -> " + currentUrl);
                        continue;
                    } else {
                        // Reading the error body is best-effort. Failures are swallowed so the
                        // HTTP status is still reported, and at most 200 characters are added.
                        String body = null;
                        try {
                            InputStream err = conn.getErrorStream();
                            if (err == null) err = conn.getInputStream();
                            if (err != null) {
                                body = ReaderUtils.readText(new BufferedReader(
                                        new InputStreamReader(err, DefaultCharsets.UTF_8), 8192));
                            }
                        } catch (Throwable ignored) { }
                        throw new IllegalStateException("HTTP " + code
                                + (body == null || StringExtensions.isBlank(body) ? "" : ": " + StringExtensions.take(200, body)));
                    }

                    // Download phase for OK / PARTIAL.
                    String mimeType = conn.getContentType();
                    if (mimeType == null) mimeType = conn.getHeaderField("Content-Type");
                    String disposition = conn.getHeaderField("Content-Disposition");
                    String acceptRanges = conn.getHeaderField("Accept-Ranges");
                    // Range support is assumed if Accept-Ranges mentions "bytes" in any case, or
                    // if the server already answered with 206.
                    boolean supportsRanges = (acceptRanges != null && StringExtensions.contains(acceptRanges, "bytes", true))
                            || code == HttpURLConnection.HTTP_PARTIAL;
                    String eTag = conn.getHeaderField("ETag");
                    if (eTag != null) {
                        eTag = StringExtensions.trim(eTag).toString();
                        // A blank or "undefined" ETag is stored as null.
                        if (eTag.length() <= 0 || eTag.equals("") || eTag.equalsIgnoreCase("undefined")) {
                            eTag = null;
                        }
                    }

                    // getContentLengthLong returns -1 when the length is unknown.
                    long contentLength = conn.getContentLengthLong();
                    // If 206, Content-Range may hold total size.
                    String contentRange = conn.getHeaderField("Content-Range");
                    Long totalFromRange = null;
                    // For "bytes 100-199/1000" the text after the slash gives a total of 1000. A
                    // slash at the end, "*", unparseable or negative text leaves the total null.
                    if (contentRange != null && !StringExtensions.isBlank(contentRange)) {
                        // bytes 0-9/10 or */* etc
                        int slash = StringExtensions.indexOf('/', 0, 6, contentRange);
                        if (slash >= 0 && slash != contentRange.length() - 1) {
                            String after = StringExtensions.trim(contentRange.substring(slash + 1)).toString();
                            if (!ObjectEquality.areEqual(after, "*") && after.length() != 0) {
                                Long parsed = StringNumbers.toLongOrNull(after);
                                if (parsed != null && parsed >= 0) totalFromRange = parsed;
                            }
                        }
                    }

                    // The total from Content-Range wins. On a 206 with resume 4096 and
                    // Content-Length 6000 the total is 10096. Otherwise it is the Content-Length,
                    // or -1 if unknown.
                    long totalBytes;
                    if (totalFromRange != null) {
                        totalBytes = totalFromRange;
                    } else if (contentLength >= 0) {
                        totalBytes = (code == HttpURLConnection.HTTP_PARTIAL && resume > 0)
                                ? (resume + contentLength) // contentLength is remaining
                                : contentLength;
                    } else {
                        totalBytes = -1; // unknown
                    }

                    // A 200 reply to a ranged request means the server sent the whole file again.
                    boolean serverIgnored = (code == HttpURLConnection.HTTP_OK && resume > 0);
                    DownloadResult info = new DownloadResult(currentUrl, mimeType, disposition, eTag, supportsRanges, totalBytes);

                    File outFile = destFile;
                    // When a ranged request was honoured, nameRefiner is still called with the
                    // metadata, but its result is ignored so appending continues into destFile.
                    if (resume > 0 && !serverIgnored) {
                        nameRefiner.invoke(info);
                    } else {
                        // On a fresh start or ignored range, the refiner's File becomes the
                        // target, and its parent directories are created when it differs from
                        // dest.
                        outFile = (File) nameRefiner.invoke(info);
                        if (!ObjectEquality.areEqual(outFile, destFile)) {
                            File parentOut = outFile.getParentFile();
                            if (parentOut != null) parentOut.mkdirs();
                            if (outFile.exists()) {
                                if (serverIgnored) outFile.delete();
                            }
                        }
                    }

                    // The server is resending the whole file, so any existing copy at the target
                    // is removed before writing from byte 0.
                    if (serverIgnored && outFile.exists()) {
                        outFile.delete();
                    }
                    // Appending requires a resume offset, a honoured range and an existing file.
                    // When appending, transferred starts at the offset so progress counts
                    // whole-file bytes.
                    boolean append = resume > 0 && !serverIgnored && outFile.exists();
                    InputStream in = conn.getInputStream();
                    long transferred = append ? resume : 0;

                    byte[] buf = new byte[16 * 1024];
                    try (FileOutputStream out = new FileOutputStream(outFile, append)) {
                        while (true) {
                            // Flushes what was written so the partial file can be a later resume
                            // point; try-with-resources then closes it.
                            if (cancelled.get()) {
                                out.flush();
                                throw new CancelledException();
                            }
                            int n = in.read(buf);
                            if (n < 0) break;
                            out.write(buf, 0, n);
                            transferred += n;
                            // Reports cumulative bytes and the total, which is -1 when unknown.
                            progress.invoke(new DownloadProgress2(transferred, totalBytes));
                        }
                        out.flush();
                    }
                    in.close();
                    return outFile;
                } finally {
                    try {
                        conn.disconnect();
                    } catch (Throwable ignored) { }
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including CancelledException and IOException, propagates as the same
            // object without wrapping.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)" to end the
        // path.
        throw (T) thrown;
    }
}
