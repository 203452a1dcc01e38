/*
 * Runs one keyword search against Kuwo's search service and turns the reply into a SearchPage of
 * tracks tagged "kw". search builds the query from the encoded keyword, a zero-based page offset
 * and the page size, and sends it with the fixed headers from headers(). It calls itself again
 * when the request throws or the reply lacks abslist. Each list entry becomes a track with a
 * cleaned id, a cover url, its quality levels and entity-decoded text; the singleton holds no
 * state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Kuwo keyword search: one page of "kw" tracks whose songmid is the bare Kuwo music id. */
public final class KuwoSearch {
    public static final KuwoSearch instance = new KuwoSearch();

    private KuwoSearch() {
    }

    /** Page is 1-based; a failed request is tried again, at most 3 attempts in all (retryNum counts them). */
    public static SearchPage search(int page, String keyword, int pageSize, int retryNum) throws java.io.UnsupportedEncodingException {
        // retryNum is raised before the check, so a first call with 0 allows attempts 1, 2 and 3,
        // and the call that would make a fourth throws.
        if (++retryNum > 3) {
            throw new IllegalStateException("kw search failed: try max num");
        }
        JSONObject json;
        try {
            // Kuwo's pn is zero-based, so page 1 is sent as pn=0. Only RuntimeException is caught
            // here; a checked exception leaves the method.
            json = HttpClientHolder.getJson("http://search.kuwo.cn/r.s?client=kt&all=" + HttpClientHolder.encode(keyword)
                + "&pn=" + (page - 1) + "&rn=" + pageSize
                + "&uid=0&ver=kwplayer_ar_9.2.2.1&vipver=1&show_copyright_off=1&newver=1&ft=music&cluster=0&strategy=2012"
                + "&encoding=utf8&rformat=json&vermerge=1&mobi=1&issubtitle=1", headers());
        } catch (RuntimeException e) {
            // Passing the already raised retryNum is what bounds the recursion.
            return search(page, keyword, pageSize, retryNum);
        }
        JSONArray list = json.optJSONArray("abslist");
        // A reply without abslist counts as a failed attempt, not as an empty page.
        if (list == null) {
            return search(page, keyword, pageSize, retryNum);
        }
        List<Conversation> songs = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // optString gives "" for a missing key, so an entry with neither MUSICRID nor
            // DC_TARGETID is skipped.
            String id = item.optString("MUSICRID").replace("MUSIC_", "").trim();
            if (id.isEmpty()) {
                id = item.optString("DC_TARGETID").trim();
            }
            if (id.isEmpty()) {
                continue;
            }
            String pic = item.optString("web_albumpic_short");
            // A relative picture path has a leading 120/ swapped for 500/, so 120/x.jpg becomes
            // 500/x.jpg under the album cover base.
            String cover = pic.isEmpty() ? null
                : pic.startsWith("http") ? pic : "https://img4.kuwo.cn/star/albumcover/" + pic.replaceFirst("^120/", "500/");
            List<TrackType> types = new ArrayList<>();
            // Every track offers 128k; 320k and flac are added only when N_MINFO mentions them.
            types.add(new TrackType("128k", null, null));
            String minfo = item.optString("N_MINFO");
            if (minfo.contains("bitrate:320")) {
                types.add(new TrackType("320k", null, null));
            }
            if (minfo.contains("format:flac")) {
                types.add(new TrackType("flac", null, null));
            }
            // The & swap runs after decoding, so an escaped &amp; in an artist name also becomes a
            // separator.
            songs.add(new Conversation(decode(item.optString("SONGNAME")), decode(item.optString("ARTIST")).replace("&", "\u3001"),
                "kw", id, decode(item.optString("ALBUM")), item.optString("ALBUMID"),
                HttpClientHolder.formatDuration(item.optInt("DURATION")), cover, null, null, null, types));
        }
        int total = json.optInt("TOTAL", songs.size());
        // Ceiling division: total 45 with pageSize 20 gives (45 + 19) / 20 = 3 pages; total 0
        // still gives 1.
        return new SearchPage(songs, "kw", total, page, Math.max(1, (total + pageSize - 1) / Math.max(1, pageSize)));
    }

    private static Map<String, String> headers() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36");
        headers.put("Referer", "http://www.kuwo.cn/");
        return headers;
    }

    /** Kuwo escapes a few characters as HTML entities in its text fields. */
    private static String decode(String text) {
        // Only these seven entities become characters again; any other entity stays as written.
        return text.replace("&nbsp;", " ").replace("&amp;", "&").replace("&quot;", "\"").replace("&#039;", "'")
            .replace("&apos;", "'").replace("&lt;", "<").replace("&gt;", ">");
    }
}
