/*
 * Turns song search responses into Conversation objects. searchSongs fetches one page of JSON for
 * a keyword, walks the lists array and each item's Grp group, and passes every new item to
 * parseSongInfo. parseSongInfo collects the available quality variants through addQualityEntry and
 * joins the singer names. The result is a SearchPage holding the items, their total and a page
 * count.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a song search API's JSON into Conversation objects and runs paged keyword searches against
 * its search endpoint.
 */
public abstract class KugouSearchApi {
    /**
     * Builds one Conversation from a search item; absent fields come through as empty strings or
     * zero rather than throwing.
     */
    public static Conversation parseSongInfo(JSONObject json) throws JSONException {
        ArrayList arrayList = new ArrayList();
        // Only qualities with a non-zero size are listed, in this fixed order from 128k to
        // flac24bit, each with its formatted size and hash.
        addQualityEntry(arrayList, "128k", json.optLong("FileSize"), json.optString("FileHash"));
        addQualityEntry(arrayList, "320k", json.optLong("HQFileSize"), json.optString("HQFileHash"));
        addQualityEntry(arrayList, "flac", json.optLong("SQFileSize"), json.optString("SQFileHash"));
        addQualityEntry(arrayList, "flac24bit", json.optLong("ResFileSize"), json.optString("ResFileHash"));
        String fileHash = json.optString("FileHash");
        String songName = json.optString("SongName");
        String singers = "";
        JSONArray singerArray = json.optJSONArray("Singers");
        // Singer names are joined with the ideographic comma U+3001, so singers A and B give A, B
        // joined by that mark. With no Singers array or an empty one, the field stays empty.
        if (singerArray != null && singerArray.length() != 0) {
            List names = SingletonList.newAccumulator();
            int length = singerArray.length();
            for (int i = 0; i < length; i++) {
                names.add(singerArray.getJSONObject(i).optString("name"));
            }
            singers = CollectionUtils.joinToString(SingletonList.finish(names), "\u3001", null, null, null, 62);
        }
        String str = singers;
        String audioId = json.optString("Audioid");
        String albumName = HashSequence.optStringChecked(audioId, json, "AlbumName");
        String albumId = json.optString("AlbumID");
        okhttp3.OkHttpClient httpClient = HttpClientHolder.client;
        return new Conversation(songName, str, "kg", audioId, albumName, albumId, HttpClientHolder.formatDuration(json.optInt("Duration")), SourceFields.read("kg", json), fileHash, null, null, arrayList, 1536);
    }

    public static final void addQualityEntry(ArrayList<TrackType> arrayList, String quality, long size, String hash) {
        // A size of zero, which optLong also returns for a missing field, means the quality is
        // absent and nothing is added.
        if (size != 0) {
            arrayList.add(new TrackType(quality, HttpClientHolder.formatSize(size), hash));
        }
    }

    public static SearchPage searchSongs(int page, int pageSize, String keyword) throws UnsupportedEncodingException, JSONException {
        // Throws NullPointerException on a null keyword before any request is made.
        keyword.getClass();
        String encodedKeyword = HttpClientHolder.encode(keyword);
        StringBuilder sb = new StringBuilder("&page=");
        sb.append(page);
        sb.append("&pagesize=");
        sb.append(pageSize);
        sb.append("&userid=0&clientver=&platform=WebFilter");
        JSONObject response = HttpClientHolder.getJson("https://songsearch.kugou.com/song_search_v2?keyword=" + encodedKeyword + sb.toString() + "&filter=2&iscorrection=1&privilege_filter=0&area_code=1", java.util.Collections.emptyMap());
        // A non-zero error_code returns null rather than an empty page, so callers must check for
        // null.
        if (response.optInt("error_code") != 0) {
            Logger2.report("kg search failed");
            return null;
        }
        JSONObject data = response.getJSONObject("data");
        JSONArray lists = data.optJSONArray("lists");
        if (lists == null) {
            lists = new JSONArray();
        }
        // Entries are deduplicated by audio id plus file hash, including grouped variants.
        LinkedHashSet seen = new LinkedHashSet();
        ArrayList results = new ArrayList();
        int length = lists.length();
        for (int i3 = 0; i3 < length; i3++) {
            JSONObject item = lists.getJSONObject(i3);
            // Group variants are looked at only when their parent item is new. The key is the
            // plain concatenation of audio id and file hash, and results keep first-seen order.
            if (seen.add(item.optString("Audioid") + item.optString("FileHash"))) {
                results.add(parseSongInfo(item));
                JSONArray group = item.optJSONArray("Grp");
                if (group != null) {
                    int length2 = group.length();
                    for (int i4 = 0; i4 < length2; i4++) {
                        JSONObject groupItem = group.getJSONObject(i4);
                        if (seen.add(groupItem.optString("Audioid") + groupItem.optString("FileHash"))) {
                            results.add(parseSongInfo(groupItem));
                        }
                    }
                }
            }
        }
        // A missing total falls back to the number of parsed items. The page count is rounded up
        // and is at least one: a total of 45 with page size 20 gives (45+19)/20 = 3, and a total
        // of 0 gives 1.
        int total = data.optInt("total", results.size());
        return new SearchPage(results, "kg", total, page, Math.max(1, (total + pageSize - 1) / pageSize));
    }
}
