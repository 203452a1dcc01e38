package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The music services' shared HTTP helper: one OkHttpClient, JSON GET/POST and the display formats
 * of durations and sizes.
 */
public final class HttpClientHolder {
    public static final OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .followRedirects(true)
        .addInterceptor(chain -> chain.proceed(mapHost(chain.request())))
        .build();

    private HttpClientHolder() {
    }

    /**
     * When the setting dev.qki.browser.hosts names a machine (SecureDnsPresets.apiBase()), a music
     * host (or a filter list's host, AdBlockCache) is reached there as BASE/host/path.
     */
    static Request mapHost(Request request) {
        if (System.getProperty("dev.qki.browser.hosts") == null) {
            return request;
        }
        HttpUrl base = HttpUrl.get(SecureDnsPresets.apiBase() + "/");
        HttpUrl url = request.url();
        if (url.host().equals(base.host()) && url.port() == base.port()) {
            return request;
        }
        String mapped = SecureDnsPresets.apiBase() + "/" + url.host() + url.encodedPath()
            + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
        return request.newBuilder().url(mapped).build();
    }

    public static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }

    public static String urlEncode(String text) throws UnsupportedEncodingException {
        return encode(text);
    }

    /** Seconds as "mm:ss"; zero or less gives "00:00" (unknown). */
    public static String formatDuration(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    /** Bytes as a display size such as "3.52MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.ROOT, "%.2fMB", bytes / (1024.0 * 1024.0));
    }

    /** GETs the URL with the headers; a non-2xx status throws IllegalStateException("HTTP code"). */
    public static JSONObject getJson(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).get();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return execute(builder.build());
    }

    public static JSONObject fetchJson(String url, Map<String, String> headers) {
        return getJson(url, headers);
    }

    public static JSONObject get(String url, Map<String, String> headers) {
        return getJson(url, headers);
    }

    public static JSONObject fetch(String url, Map<String, String> headers) {
        return getJson(url, headers);
    }

    /** POSTs the params as a form to NetEase's web search. */
    public static JSONObject postForm(Map<String, String> params, Map<String, String> headers) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url("https://music.163.com/api/search/get/web").post(form.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return execute(builder.build());
    }

    private static JSONObject execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            return new JSONObject(body);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } catch (JSONException e) {
            throw HttpClientHolder.<RuntimeException>rethrow(e);
        }
    }

    /** Rethrows a checked exception unchanged, as the Kotlin callers expect. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
