/*
 * Fetches the hot-site list from a remote catalog for the current language and country, and caches
 * it under the app's files directory. The cache is two files: the raw response, and a meta file
 * holding the locale, save time, item count and preferred API base. getHotSites uses a cache whose
 * locale matches and which is under ten minutes old. Otherwise, under a shared lock, it queries
 * the catalog, trying the remembered base first and then the default bases. If the request fails,
 * it falls back to a stale cache. A base that answers is kept in memory and in the meta file so
 * that later runs try it first.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsHolder {
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_SAVED_AT = "saved_at";
    private static final String KEY_PREFERRED_BASE = "preferred_base";
    private static final String KEY_COUNT = "count";

    /**
     * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
     */
    private static final long CACHE_TTL_MS = 10L * 60L * 1000L;

    /**
     * Serializes network refreshes in getHotSites. It is a separate monitor from the instance lock
     * used by the synchronized methods.
     */
    public static final Object lock = new Object();
    /**
     * Null until it is restored from the meta file or a request succeeds. It is stored with
     * trailing slashes removed.
     */
    public static final AtomicReference<String> preferredBase = new AtomicReference<>(null);

    public static final AnalyticsHolder INSTANCE = new AnalyticsHolder();

    /**
     * 读取热门网址列表。
     *
     * <p>仅在 TTL 尚未过期时复用缓存；过期后改走网络刷新，网络异常时才回退到旧缓存。
     */
    public static SiteListResult getHotSites(Context context) {
        Context appContext = context.getApplicationContext();
        LocaleParams locale = SiteLocaleProvider.getLocaleParams(appContext);
        // Restoring the base first means a fresh process still tries the last working base before
        // the defaults.
        INSTANCE.restorePreferredBase(appContext);

        SiteListResult cached = INSTANCE.loadCachedHotSites(appContext);
        // This first check runs without the lock, so callers with a fresh cache never wait behind
        // a refresh.
        if (cached != null && isHotCacheFresh(appContext)) {
            return cached;
        }

        synchronized (lock) {
            // The check is repeated under the lock because another thread may have refreshed the
            // cache while this one waited. A stale but matching cache is kept in relockedCached
            // for the fallback below.
            SiteListResult relockedCached = INSTANCE.loadCachedHotSites(appContext);
            if (relockedCached != null && isHotCacheFresh(appContext)) {
                return relockedCached;
            }

            try {
                StringBuilder query = new StringBuilder();
                // For language en and country US the query is
                // "limit=80&offset=0&lang=en&country=US". Empty locale parts are left out.
                query.append("limit=").append(80).append("&offset=").append(0);
                if (locale.language.length() > 0) {
                    query.append("&lang=").append(Uri.encode(locale.language));
                }
                if (locale.country.length() > 0) {
                    query.append("&country=").append(Uri.encode(locale.country));
                }

                JSONObject data = INSTANCE.requestCatalog(
                    appContext,
                    "GET",
                    "/api/v1/sites/hot?" + query.toString(),
                    null
                );
                SiteListResult result = parseSitesPage(data);
                // An empty result is still returned, but it is not saved, so an older non-empty
                // cache stays on disk.
                if (!result.items.isEmpty()) {
                    INSTANCE.saveHotCache(appContext, data, locale);
                }
                return result;
            } catch (Exception ex) {
                // Failures are swallowed only when a locale-matching cache exists. Without one the
                // error reaches the caller.
                if (relockedCached != null) {
                    Log.w("SitesCatalog", "热门刷新失败，使用缓存", ex);
                    return relockedCached;
                }
                throw ex;
            }
        }
    }

    public static SiteListResult parseSitesPage(JSONObject data) {
        // A response without an items array parses as an empty page.
        JSONArray arr = data.optJSONArray("items");
        if (arr == null) {
            arr = new JSONArray();
        }

        List list = SingletonList.newBuilder();
        int len = arr.length();
        for (int i = 0; i < len; i++) {
            JSONObject item = arr.optJSONObject(i);
            if (item != null) {
                // parseSite gives null for items without a positive id, and those items are
                // dropped.
                SiteEntry site = parseSite(item);
                // Sites whose source is "user" are left out of the hot list.
                if (site != null && !site.source.equalsIgnoreCase("user")) {
                    list.add(site);
                }
            }
        }
        List items = SingletonList.build(list);

        // Missing totals fall back to the number of kept items. Example: three items with one user
        // entry and no total field give total 2, limit 2 and offset 0.
        return new SiteListResult(
            items,
            data.optInt("total", items.size()),
            data.optInt("limit", items.size()),
            data.optInt("offset", 0)
        );
    }

    public static boolean isHotCacheFresh(Context appContext) {
        JSONObject meta = readHotMeta(appContext);
        if (meta == null) return false;

        long savedAt = meta.optLong(KEY_SAVED_AT, 0L);
        // A missing or zero saved_at counts as stale. The cache is fresh only while the age is
        // strictly under the TTL, so an age of 600000 ms is already stale. A save time later than
        // the current clock gives a negative age, which counts as fresh.
        return savedAt > 0L && System.currentTimeMillis() - savedAt < CACHE_TTL_MS;
    }

    /**
     * Returns null when the meta file is missing or lacks the language or country key. It also
     * returns null when either stored value fails the j22.a check against the current locale, or
     * when the data file is absent or empty.
     */
    public final synchronized SiteListResult loadCachedHotSites(Context context) {
        Context appContext = context.getApplicationContext();
        restorePreferredBase(appContext);
        LocaleParams locale = SiteLocaleProvider.getLocaleParams(appContext);
        JSONObject meta = readHotMeta(appContext);
        if (meta == null
            || !meta.has(KEY_LANGUAGE)
            || !meta.has(KEY_COUNTRY)
            || !j22.a(meta.optString(KEY_LANGUAGE), locale.language)
            || !j22.a(meta.optString(KEY_COUNTRY), locale.country)) {
            return null;
        }

        File file = new File(getCacheFile(appContext), "sites_hot.json");
        if (!file.isFile() || file.length() == 0L) {
            return null;
        }

        try {
            String content = CacheDirUtil.readText(file, StandardCharsets.UTF_8);
            SiteListResult result = parseSitesPage(new JSONObject(content));
            // A cache that parses to no items is treated as absent, so the caller goes to the
            // network.
            return result.items.isEmpty() ? null : result;
        } catch (Exception ex) {
            Log.w("SitesCatalog", "读取热门缓存失败", ex);
            return null;
        }
    }

    /**
     * Builds the list of bases to try: the preferred base first, then each default base that fails
     * the j22.a check against it. The bases are tried in order. The first response with ok true
     * and a JSON object in data is returned. Any checked exception escapes through sneakyThrow
     * without being wrapped.
     */
    public final JSONObject requestCatalog(
        Context context,
        String method,
        String path,
        byte[] body
    ) {
        try {
            LocaleParams locale = SiteLocaleProvider.getLocaleParams(context);

            ArrayList<String> apiBases = new ArrayList<>(SecureDnsPresets.loadDefaultZones());
            String preferred = preferredBase.get();
            if (preferred != null && !StringUtils.isBlank(preferred)) {
                ArrayList<String> reordered = new ArrayList<>();
                reordered.add(preferred);
                for (String base : apiBases) {
                    if (!j22.a(base, preferred)) {
                        reordered.add(base);
                    }
                }
                apiBases = reordered;
            }

            Exception lastError = null;

            for (String baseUrl : apiBases) {
                try {
                    String url = baseUrl + path;
                    JSONObject response = requestJson(context, method, url, body, locale);
                    // The base is remembered as soon as it returns JSON, before ok is checked. So
                    // a base that answers with ok false still becomes preferred.
                    saveApiBase(context.getApplicationContext(), baseUrl);

                    boolean ok = response.optBoolean("ok", false);
                    if (!ok) {
                        String err = response.optString("error", "请求失败");
                        int httpStatus = response.optInt("http_status", 0);
                        // A missing http_status becomes 0. That falls outside 400–499, so the next
                        // base is tried.
                        throw new ApiException(err, httpStatus);
                    }

                    Object data = response.opt("data");
                    if (data instanceof JSONObject) {
                        return (JSONObject) data;
                    }
                    throw new ApiException("响应缺少 data");
                } catch (ApiException ex) {
                    lastError = ex;
                    int sc = ex.statusCode;
                    // Example: 404 ends the loop at once, while 503 or 0 is logged and the next
                    // base is tried.
                    if (sc >= 400 && sc < 500) {
                        throw ex;
                    }
                    String errMsg = "目录请求失败: " + method + " " + path + " (HTTP " + sc + ")";
                    Log.w("SitesCatalog", errMsg);
                } catch (Exception ex) {
                    lastError = ex;
                    Log.w("SitesCatalog", "目录请求失败: " + method + " " + path, ex);
                }
            }

            // After every base fails, the last error's message is used, or the fixed text when
            // there was no message or no base at all.
            String lastMessage = lastError != null ? lastError.getMessage() : null;
            throw new ApiException(lastMessage != null ? lastMessage : "所有节点均不可用");
        } catch (Throwable thrown) {
            // This also catches the ApiExceptions thrown above, which are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static JSONObject requestJson(
        Context context,
        String method,
        String url,
        byte[] body,
        LocaleParams locale
    ) throws IOException, JSONException, ApiException {
        HttpURLConnection conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
        // Timeouts: 8 s to connect and 15 s to read.
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(15000);
        conn.setInstanceFollowRedirects(true);
        conn.setRequestMethod(method);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty(
            "Accept-Language",
            LocaleProvider.getAcceptLanguage(context)
        );
        String language = locale.language;
        String country = locale.country;
        if (language.length() > 0) {
            conn.setRequestProperty("X-App-Language", language);
        }
        if (country.length() > 0) {
            conn.setRequestProperty("X-App-Country", country);
        }

        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Fixed-length streaming sends the body with an exact Content-Length instead of
            // buffering or chunking it.
            conn.setFixedLengthStreamingMode(body.length);
        }

        try {
            if (body != null) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }

            int code = conn.getResponseCode();
            // Non-2xx responses are read from the error stream so the server's JSON error message
            // can be used. getErrorStream may return null, which becomes an empty text.
            InputStream stream = (code >= 200 && code < 300) ? conn.getInputStream() : conn.getErrorStream();
            String text;
            if (stream != null) {
                InputStreamReader isReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    text = ReaderUtils.readText(reader);
                }
            } else {
                text = "";
            }

            if (text == null) text = "";
            if (StringUtils.isBlank(text)) {
                throw new ApiException("HTTP " + code + " 空响应", code);
            }

            // Parsing comes before the status check. A non-JSON error page therefore raises
            // JSONException rather than ApiException, and requestCatalog logs it and moves to the
            // next base.
            JSONObject json = new JSONObject(text);
            if (code < 200 || code >= 300) {
                // The server's error field is used when present. Otherwise the message is "HTTP "
                // plus the code.
                throw new ApiException(Objects.requireNonNull(json.optString("error", "HTTP " + code)), code);
            }
            return json;
        } finally {
            // The connection is closed whether the request succeeds or throws.
            conn.disconnect();
        }
    }

    /** The id of a site the catalog just created, or null when the answer carries none. */
    public static String parseSiteId(JSONObject data) {
        long id = data == null ? 0L : data.optLong("id", 0L);
        // A zero or negative id also gives null. Example: 42 gives "42".
        return id > 0L ? String.valueOf(id) : null;
    }

    /**
     * Items without a positive id give null. A blank icon and an empty trimmed uuid both become
     * null. Missing title, url and source become empty strings, and missing click counts become 0.
     */
    public static SiteEntry parseSite(JSONObject item) {
        long id = item.optLong("id", 0L);
        if (id <= 0L) return null;
        String name = item.optString("title", "");
        String url = item.optString("url", "");
        String icon = item.optString("icon", "");
        String iconOrNull = StringUtils.isBlank(icon) ? null : icon;
        String source = item.optString("source", "");
        String rawUuid = StringUtils.trim(item.optString("uuid", "")).toString();
        String uuid = rawUuid.length() > 0 ? rawUuid : null;

        return new SiteEntry(
            id,
            name,
            url,
            iconOrNull,
            source,
            uuid,
            item.optBoolean("age_gate_enabled", false),
            item.optLong("total_clicks", 0L),
            item.optLong("today_clicks", 0L)
        );
    }

    public static File getCacheFile(Context context) {
        // Returns the directory that holds both cache files, not a file.
        return new File(context.getApplicationContext().getFilesDir(), "qki_browser_remote_config");
    }

    public static JSONObject readHotMeta(Context context) {
        File file = new File(getCacheFile(context), "sites_hot_meta.json");
        // A missing, empty or unparsable meta file all give null.
        if (!file.isFile() || file.length() == 0L) return null;
        try {
            String content = CacheDirUtil.readText(file, StandardCharsets.UTF_8);
            return new JSONObject(content);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Writes the data file first and the meta file second. Because freshness and the locale check
     * read only the meta file, saved_at is stamped after the data is on disk. Failures are logged,
     * not thrown.
     */
    public final synchronized void saveHotCache(
        Context context,
        JSONObject response,
        LocaleParams locale
    ) {
        try {
            File dir = getCacheFile(context);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.w("SitesCatalog", "无法创建热门缓存目录: " + dir);
                return;
            }

            File dataFile = new File(dir, "sites_hot.json");
            writeFileAtomically(dir, dataFile, response.toString());

            String base = preferredBase.get();
            JSONObject meta = new JSONObject()
                .put(KEY_LANGUAGE, locale.language)
                .put(KEY_COUNTRY, locale.country)
                .put(KEY_SAVED_AT, System.currentTimeMillis())
                .put(KEY_PREFERRED_BASE, base == null ? "" : base)
                .put(KEY_COUNT, response.optJSONArray("items") != null
                    ? response.optJSONArray("items").length()
                    : 0);

            File metaFile = new File(dir, "sites_hot_meta.json");
            writeFileAtomically(dir, metaFile, meta.toString());
        } catch (Exception ex) {
            Log.w("SitesCatalog", "写入热门缓存失败", ex);
        }
    }

    public final synchronized void saveApiBase(Context context, String apiBase) {
        // Trims the value and removes every trailing slash, so " abc// " becomes "abc". A value
        // that ends up empty is ignored.
        String base = StringUtils.trim(apiBase).toString();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (base.length() == 0) return;

        preferredBase.set(base);
        try {
            JSONObject meta = readHotMeta(context);
            if (meta == null) {
                meta = new JSONObject();
            }
            // The meta file is rewritten only when the stored base changes, and its other keys are
            // kept.
            if (!j22.a(meta.optString(KEY_PREFERRED_BASE), base)) {
                meta.put(KEY_PREFERRED_BASE, base);
                File dir = getCacheFile(context);
                if (dir.exists() || dir.mkdirs()) {
                    File metaFile = new File(getCacheFile(context), "sites_hot_meta.json");
                    writeFileAtomically(dir, metaFile, meta.toString());
                }
            }
        } catch (Exception ex) {
            Log.w("SitesCatalog", "记住 API 基址失败", ex);
        }
    }

    public final synchronized void restorePreferredBase(Context context) {
        String current = preferredBase.get();
        if (current != null && !StringUtils.isBlank(current)) {
            return;
        }

        JSONObject meta = readHotMeta(context);
        String raw = meta != null ? meta.optString(KEY_PREFERRED_BASE) : null;
        String normalized = StringUtils.trim(raw != null ? raw : "").toString();
        if (!TextUtils2.startsWith(normalized, "https://", false)) {
            return;
        }
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        // The swap succeeds only from null, so a base set by another thread is never overwritten.
        // If the field holds a blank non-null value, the swap fails and the loop breaks, leaving
        // the blank value in place.
        while (!preferredBase.compareAndSet(null, normalized)) {
            if (preferredBase.get() != null) break;
        }
    }

    public static void writeFileAtomically(File dir, File target, String content) {
        // The content goes to "<name>.tmp" first and is then renamed over the target. If the old
        // target cannot be deleted or the rename fails, the content is written straight into the
        // target and the temp file is removed.
        File tmp = new File(dir, target.getName() + ".tmp");
        CacheDirUtil.writeText(tmp, content, StandardCharsets.UTF_8);

        if (target.exists() && !target.delete()) {
            CacheDirUtil.writeText(target, content, StandardCharsets.UTF_8);
            tmp.delete();
            return;
        }

        if (!tmp.renameTo(target)) {
            CacheDirUtil.writeText(target, content, StandardCharsets.UTF_8);
            tmp.delete();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
