/*
 * Builds a vkey request body as JSON for one song and quality, and sends it through
 * HttpClientHolder with a fixed mobile User-Agent and Referer. It returns the play URL taken from
 * the first midurlinfo entry. Any missing level of the answer ends in null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** QQ Music ("tx") direct play URL: asks the vkey service for the file of the songmid in the quality. */
public final class QqUrlResolver {
    /**
     * Only the static resolveUrl is meant to be used, so no instance is created.
     */
    private QqUrlResolver() {
    }

    /** The playable URL, or null when the service gives no file for this song (e.g. no rights). */
    public static String resolveUrl(String songmid, String quality) throws java.io.UnsupportedEncodingException, org.json.JSONException {
        // Any quality other than "320k", "flac" or "flac24bit" falls back to this prefix with
        // ".mp3".
        String prefix = "M500";
        String ext = ".mp3";
        if ("320k".equals(quality)) {
            prefix = "M800";
        } else if ("flac".equals(quality) || "flac24bit".equals(quality)) {
            prefix = "F000";
            ext = ".flac";
        }
        JSONObject param = new JSONObject();
        param.put("guid", "10000");
        param.put("songmid", new JSONArray().put(songmid));
        param.put("songtype", new JSONArray().put(0));
        param.put("uin", "0");
        param.put("loginflag", 1);
        param.put("platform", "20");
        // The songmid appears twice. Example: quality "flac" and songmid "X" give the filename
        // "F000XX.flac".
        param.put("filename", new JSONArray().put(prefix + songmid + songmid + ext));
        JSONObject data = new JSONObject();
        data.put("req_0", new JSONObject().put("module", "vkey.GetVkeyServer").put("method", "CgiGetVkey").put("param", param));
        data.put("comm", new JSONObject().put("uin", 0).put("format", "json").put("ct", 24).put("cv", 0));
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36");
        headers.put("Referer", "https://y.qq.com/");
        // The JSON body goes URL-encoded in the query string of a GET, not as a POST body.
        JSONObject json = HttpClientHolder.getJson("https://u.y.qq.com/cgi-bin/musicu.fcg?format=json&data="
            + HttpClientHolder.encode(data.toString()), headers);
        JSONObject result = json.optJSONObject("req_0");
        JSONObject body = result == null ? null : result.optJSONObject("data");
        JSONArray infos = body == null ? null : body.optJSONArray("midurlinfo");
        JSONObject info = infos == null ? null : infos.optJSONObject(0);
        // Each opt call yields null or an empty string instead of throwing, so a short or odd
        // answer ends here as an empty purl.
        String purl = info == null ? "" : info.optString("purl");
        if (purl.isEmpty()) {
            return null;
        }
        // An absolute purl is returned as it is. A relative one needs a base host prepended.
        if (purl.startsWith("http://") || purl.startsWith("https://")) {
            return purl;
        }
        // body is non-null here, because a non-empty purl needs info, which needs body.
        JSONArray sip = body.optJSONArray("sip");
        // The first sip entry is used as the base. A fixed stream host is used when sip is missing
        // or empty.
        String base = sip != null && sip.length() > 0 ? sip.optString(0) : "https://isure.stream.qqmusic.qq.com/";
        return base + purl;
    }
}
