/*
 * Turns a track id and a quality name into a direct audio URL through one blocking OkHttp GET to a
 * remote conversion endpoint. It returns that URL, returns null for an empty id or for a reply
 * that is not an http(s) URL, and throws on a failed HTTP status or an I/O error.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class KuwoUrlResolver {
    public static String resolveKuwoUrl(String str, String str2) throws java.io.IOException {
        str.getClass();
        // Removes the "MUSIC_" prefix and trims the id; the prefix is added back when building the
        // query.
        String musicId = StringUtils.trim(StringUtils.removePrefix(str, "MUSIC_")).toString();
        if (musicId.length() <= 0) {
            Logger2.log("empty kuwo id");
            return null;
        }
        String lowerCase = str2.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String format = "mp3";
        // Each hash case is confirmed with equals, so only "flac" and "flac24bit", in any letter
        // case, select flac; every other value leaves mp3.
        switch (lowerCase.hashCode()) {
            case -1656153821:
                if (lowerCase.equals("flac24bit")) {
                    format = "flac";
                }
                break;
            case 1568986:
                // "320k" keeps mp3
                break;
            case 3145576:
                if (lowerCase.equals("flac")) {
                    format = "flac";
                }
                break;
        }
        String url = StringConcat.concat("http://antiserver.kuwo.cn/anti.s?type=convert_url&format=", format,
                "&response=url&rid=MUSIC_", musicId);
        Map mapOf = MapUtils2.mapOf(new Pair2("User-Agent", "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36"), new Pair2("Referer", "http://www.kuwo.cn/"));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        for (Map.Entry entry : (Set<Map.Entry>) mapOf.entrySet()) {
            requestBuilder.header((String) entry.getKey(), (String) entry.getValue());
        }
        OkHttpClient httpClient = HttpClientHolder.client;
        Request request = requestBuilder.build();
        httpClient.getClass();
        // Blocks the calling thread until the reply arrives.
        Response response = httpClient.newCall(request).execute();
        String body;
        try {
            ResponseBody responseBody = response.body();
            // The whole body is read before the status check, and a missing body becomes empty.
            body = responseBody != null ? responseBody.string() : null;
            if (body == null) {
                body = "";
            }
            if (!response.isSuccessful()) {
                throw new IllegalStateException(("HTTP " + response.code()).toString());
            }
        } catch (Throwable e) {
            // Any failure in the try, the status check included, closes the response before
            // rethrowing.
            CloseHelper.closeFinally(response, e);
            throw e;
        }
        response.close();
        // Trims whitespace and strips quote characters, so a quoted URL reply is still accepted.
        String resolved = StringUtils.stripChar(StringUtils.trim(body).toString(), '\"');
        if (TextUtils2.startsWith(resolved, "http://", false) || TextUtils2.startsWith(resolved, "https://", false)) {
            return resolved;
        }
        // Only the first 80 characters of the rejected reply are logged.
        Logger2.warn("kuwo anti invalid: ".concat(StringUtils.truncate(80, resolved)));
        return null;
    }
}
