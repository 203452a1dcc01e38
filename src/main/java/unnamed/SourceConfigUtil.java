/*
 * Parses a sources response into a SourcesResult, and appends language and country query
 * parameters to a URL.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SourceConfigUtil {
    /**
     * Malformed JSON throws JSONException from the JSONObject constructor; a valid object yields
     * null unless ok is true and data is an object.
     */
    public static SourcesResult parseSources(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.optBoolean("ok", false)) {
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                JSONArray bookSources = data.optJSONArray("book_sources");
                // A missing book_sources list becomes an empty array, serialized as "[]", while a
                // missing web_origins stays null.
                if (bookSources == null) {
                    bookSources = new JSONArray();
                }
                JSONArray webOrigins = data.optJSONArray("web_origins");
                return new SourcesResult(
                        Objects.requireNonNull(bookSources.toString()),
                        webOrigins != null ? webOrigins.toString() : null
                );
            }
        }
        return null;
    }

    public static String buildLocalizedUrl(String baseUrl, LocaleParams params) throws UnsupportedEncodingException {
        // 检查baseUrl中是否已经包含查询参数
        // 如果已有'?'，则使用'&'连接新参数，否则使用'?'
        String separator = StringUtils.contains(baseUrl, "?", false) ? "&" : "?";
        // 对参数进行URL编码，防止特殊字符造成问题
        String encodedLang = URLEncoder.encode(params.language, StandardCharsets.UTF_8.name());
        // For base?a=1 with language en and country US, the result is base?a=1&lang=en&country=US;
        // a space in either value is encoded as +.
        String encodedCountry = URLEncoder.encode(params.country, StandardCharsets.UTF_8.name());
        // 拼接最终URL
        return baseUrl + separator + "lang=" + encodedLang + "&country=" + encodedCountry;
    }
}
