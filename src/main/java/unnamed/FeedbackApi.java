/*
 * Talks to a feedback service over HTTP with JSON bodies. createThread and postReply build UTF-8
 * payloads, requestWithFallback tries each base URL in turn through sendRequest, and parseThread
 * maps the returned data object to a FeedbackThread. The base URL that last answered with a 2xx
 * response is kept in a shared AtomicReference, and every later request on any thread tries it
 * first. Checked exceptions leave the public methods unchanged through rethrow.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import dev.qki.browser.ui.FeedbackDetailActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈 HTTP 客户端：逐个节点尝试；4xx 立刻抛出，其他失败切换到下一个节点。
 */
public abstract class FeedbackApi {

    private static final String TAG = "FeedbackApi";

    /**
     * Null until a request gets a 2xx reply; it is set even when that reply's envelope reports ok
     * as false.
     */
    public static final AtomicReference<String> activeBaseUrl = new AtomicReference<>(null);

    public static FeedbackThread createThread(String deviceId, String subject, String body, String contact) {
        try {
            // These getClass calls throw NullPointerException on a null argument before any JSON
            // is built or any request is sent.
            deviceId.getClass();
            subject.getClass();
            body.getClass();
            contact.getClass();
            // subject and contact go through TextUtil.truncate with 256 and body with 4000;
            // app_version is a fixed string.
            String jsonData = new JSONObject().put("device_id", deviceId).put("app_version", "1.1.15").put("subject", TextUtil.truncate(256, subject)).put("body", TextUtil.truncate(4000, body)).put("contact", TextUtil.truncate(256, contact)).toString();
            jsonData.getClass();
            Charset utf8 = StandardCharsets.UTF_8;
            utf8.getClass();
            byte[] bytes = jsonData.getBytes(utf8);
            bytes.getClass();
            JSONObject data = requestWithFallback("POST", "/api/v1/feedback/threads", bytes);
            return parseThread(data);
        } catch (Throwable t) {
            // rethrow never returns; this throw only satisfies the compiler, while the original
            // Throwable, checked or not, propagates unchanged.
            throw rethrow(t);
        }
    }

    /** Posts a reply to the activity's thread and returns the thread as the server now holds it. */
    public static FeedbackThread postReply(FeedbackDetailActivity activity, String message) {
        try {
            byte[] bytes = new JSONObject().put("device_id", activity.getDeviceId()).put("body", TextUtil.truncate(4000, message)).toString().getBytes(StandardCharsets.UTF_8);
            // Uri.encode keeps the thread id inside one path segment; for example, an id of a/b
            // becomes a%2Fb.
            return parseThread(requestWithFallback("POST", "/api/v1/feedback/threads/" + Uri.encode(activity.getThreadId()) + "/messages", bytes));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static JSONObject sendRequest(String method, String url, byte[] payload) throws IOException, JSONException, FeedbackException {
        HttpURLConnection conn = null;
        try {
            URLConnection openConnection = URI.create(url).toURL().openConnection();
            openConnection.getClass();
            conn = (HttpURLConnection) openConnection;
            // Connecting may take up to 8000 ms and each read up to 15000 ms; a timeout throws an
            // IOException.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(method);
            conn.setRequestProperty("Accept", "application/json");
            if (payload != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Fixed-length mode streams the body with Content-Length set to the payload size
                // instead of buffering it; with a null payload no body is sent.
                conn.setFixedLengthStreamingMode(payload.length);
            }
            if (payload != null) {
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(payload);
                } catch (Throwable th) {
                    // A failed write closes the stream with the error attached and rethrows the
                    // error; on success the stream is closed after the write.
                    CloseableUtils.closeWithCause(os, th);
                    throw th;
                }
                os.close();
            }
            int code = conn.getResponseCode();
            // Non-2xx responses read the error stream, which may be null; raw then becomes empty
            // and the blank check throws with the status code.
            InputStream is = (code < 200 || code >= 300) ? conn.getErrorStream() : conn.getInputStream();
            String raw = null;
            if (is != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8192);
                try {
                    raw = ReaderUtils.readText(br);
                } catch (Throwable th) {
                    CloseableUtils.closeWithCause(br, th);
                    throw th;
                }
                br.close();
            }
            if (raw == null) raw = "";
            if (TextUtil.isBlank(raw)) {
                throw new FeedbackException("HTTP " + code + " 空响应", code);
            }
            // A body that is not JSON throws JSONException here, before the status is checked, so
            // a non-2xx HTML page surfaces as JSONException rather than FeedbackException.
            JSONObject json = new JSONObject(raw);
            if (code < 200 || code >= 300) {
                throw new FeedbackException(json.optString("error", "HTTP " + code), code);
            }
            return json;
        } finally {
            if (conn != null) {
                // Runs on every exit once the connection is open, including exits through a thrown
                // error.
                conn.disconnect();
            }
        }
    }

    public static FeedbackThread parseThread(JSONObject detailData) {
        JSONArray arr = detailData.optJSONArray("messages");
        List msgs = SingletonList.newBuilder();
        // A missing messages array yields an empty list, and entries that are not JSON objects are
        // skipped; optLong gives 0 and optString gives an empty string for missing keys.
        if (arr != null) {
            for (int i = 0, n = arr.length(); i < n; i++) {
                JSONObject it = arr.optJSONObject(i);
                if (it != null) {
                    long messageId = it.optLong("id");
                    String author = it.optString("author");
                    String body = HashSequence.optStringChecked(author, it, "body");
                    String createdAt = it.optString("created_at");
                    msgs.add(new FeedbackMessage(author, body, createdAt, messageId));
                }
            }
        }
        List messages = SingletonList.build(msgs);

        String id = detailData.optString("id");
        String subject = HashSequence.optStringChecked(id, detailData, "subject");
        String status = detailData.optString("status");
        String preview = HashSequence.optStringChecked(status, detailData, "preview");
        String appVersion = detailData.optString("app_version");
        String contact = HashSequence.optStringChecked(appVersion, detailData, "contact");
        String createdAt = detailData.optString("created_at");
        String updatedAt = HashSequence.optStringChecked(createdAt, detailData, "updated_at");
        return new FeedbackThread(id, subject, status, preview, appVersion, contact, createdAt, updatedAt, messages);
    }

    /**
     * 上次成功的节点（{@link #activeBaseUrl}）优先，其余节点按默认顺序逐个尝试；4xx 立刻失败（重试无意义）；
     * 其他错误切下一个；返回 HTTP 成功的节点记入 {@link #activeBaseUrl}。
     *
     * @return 响应 JSON 的 {@code data} 字段（必为 JSON 对象）。
     */
    public static JSONObject requestWithFallback(String method, String path, byte[] body) throws FeedbackException {
        SecureDnsPresets zoneLoader = SecureDnsPresets.INSTANCE;
        List<String> bases = SecureDnsPresets.loadDefaultZones();

        String active = activeBaseUrl.get();
        // Example: defaults A, B, C with active B give B, A, C; an active X that is not among them
        // gives X, A, B, C.
        if (active != null && !TextUtil.isBlank(active)) {
            List<String> preferred = SingletonList.of(active);
            List<String> other = new ArrayList<>();
            for (String base : bases) {
                if (!Equality.areEqual(base, active)) {
                    other.add(base);
                }
            }
            bases = CollectionUtils.concat(preferred, other);
        }
        Exception last = null;

        for (String base : bases) {
            try {
                JSONObject envelope = sendRequest(method, base + path, body);
                // Recorded right after the HTTP exchange succeeds, before the envelope's ok flag
                // is checked.
                activeBaseUrl.set(base);
                if (!envelope.optBoolean("ok", false)) {
                    String error = envelope.optString("error", "请求失败");
                    error.getClass();
                    // Thrown inside the try, so the catch below handles it in the same iteration
                    // using http_status, which is 0 when absent.
                    throw new FeedbackException(error, envelope.optInt("http_status", 0));
                }
                Object dataSysint2 = envelope.opt("data");
                if (!(dataSysint2 instanceof JSONObject)) {
                    throw new FeedbackException("响应缺少 data");
                }
                return (JSONObject) dataSysint2;
            } catch (FeedbackException e) {
                last = e;
                int errorCode2 = e.statusCode;
                // A 4xx status ends the loop at once; any other status, or any other exception, is
                // logged and the next base is tried.
                if (400 <= errorCode2 && errorCode2 < 500) throw e;
                Log.w(TAG, "反馈请求失败: " + method + " /api/v1/feedback/threads (HTTP " + errorCode2 + ")");
            } catch (Exception e2) {
                last = e2;
                Log.w(TAG, "反馈请求失败: " + method + " /api/v1/feedback/threads", e2);
            }
        }

        // Once every base has failed, the last error's message is used; an empty base list or an
        // error without a message yields the default text.
        String msg = last == null ? null : last.getMessage();
        if (msg == null) msg = "所有节点均不可用";
        throw new FeedbackException(msg);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
