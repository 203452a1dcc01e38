/*
 * Queries two song-search endpoints of a remote music service and turns each returned song object
 * into a Conversation tagged "wy". The results go into a SearchPage with the total count and page
 * numbers for a fixed page size of 30. searchCloud and searchWeb follow the same path. Each
 * fetches through HttpClientHolder.get with the caller's headers, rejects any response code other
 * than 200, reads result.songs, skips songs with a blank id and builds the artist text with
 * joinArtistNames. They differ in the JSON keys they read and in how quality options are chosen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NeteaseSongSearch {
    /**
     * Returns "" for a null array. Otherwise it joins each element's name with "、", where a
     * missing name becomes "" through optString and a non-object element throws JSONException.
     */
    public static String joinArtistNames(JSONArray jSONArray) throws JSONException {
        if (jSONArray == null) {
            return "";
        }
        List arrayList = SingletonList.newAccumulator();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            arrayList.add(jSONArray.getJSONObject(i).optString("name"));
        }
        String joinToString = CollectionUtils.joinToString(SingletonList.finish(arrayList), "、", null, null, null, 62);
        return joinToString;
    }

    public static SearchPage searchCloud(
        String keyword, int offset, Map<String, String> headers) throws JSONException {
        JSONObject json = HttpClientHolder.get(
            "https://music.163.com/api/cloudsearch/pc?type=1&s=" + keyword + "&offset=" + offset + "&limit=30",
            headers);
        // Any code other than 200 throws, including a missing code, which optInt reads as 0.
        if (json.optInt("code") != 200) {
            throw new IllegalStateException("wy cloud code");
        }
        // A missing result object becomes an empty one, so the call returns an empty list, a total
        // of 0 and one page instead of failing.
        JSONObject jsonResult = json.optJSONObject("result");
        JSONObject searchResult = jsonResult != null ? jsonResult : new JSONObject();
        JSONArray songsJson = searchResult.optJSONArray("songs");
        List<Conversation> allItems;
        if (songsJson == null) {
            allItems = java.util.Collections.emptyList();
        } else {
            List<Conversation> results = new ArrayList<>();
            int length = songsJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject songNode = songsJson.getJSONObject(i);
                // The id may be a number or a string; toString keeps either form, and a missing id
                // becomes "" and the song is dropped.
                Object idObj = songNode.opt("id");
                String idStr = idObj != null ? idObj.toString() : null;
                String neteaseId = idStr != null ? idStr : "";
                if (!StringUtils.isBlank(neteaseId)) {
                    List<TrackType> types = new ArrayList<>();
                    JSONObject priv = songNode.optJSONObject("privilege");
                    // Without a privilege object, the song is treated as maxbr 128000 and gets
                    // only 128k. With one, the tiers add up: maxbr 320000 gives 128k and 320k, and
                    // 999000 or more also adds flac.
                    int maxBr = priv != null ? priv.optInt("maxbr") : 128000;
                    if (maxBr >= 128000) {
                        types.add(new TrackType("128k", null, 6));
                    }
                    if (maxBr >= 320000) {
                        types.add(new TrackType("320k", null, 6));
                    }
                    if (maxBr >= 999000) {
                        types.add(new TrackType("flac", null, 6));
                    }

                    JSONObject album = songNode.optJSONObject("al");
                    String name = songNode.optString("name");
                    JSONArray arArr = songNode.optJSONArray("ar");
                    String singer = joinArtistNames(arArr);
                    String albumName = album != null ? album.optString("name") : null;
                    albumName = albumName != null ? albumName : "";
                    Object albumIdObj = album != null ? album.opt("id") : null;
                    String albumIdStr = albumIdObj != null ? albumIdObj.toString() : null;
                    String albumId = albumIdStr != null ? albumIdStr : "";
                    // dt is in milliseconds, and integer division truncates, so 215999 becomes 215
                    // seconds before formatting.
                    int durationMs = songNode.optInt("dt");
                    String duration = HttpClientHolder.formatDuration(durationMs / 1000);
                    String coverStr = album != null ? album.optString("picUrl") : null;
                    // A blank picUrl is stored as null rather than as an empty string.
                    String cover = coverStr != null && !StringUtils.isBlank(coverStr) ? coverStr : null;
                    // A privilege object whose maxbr is missing or below 128000 leaves the list
                    // empty, so a single 128k option is used instead.
                    List<TrackType> finalTypes = types.isEmpty() ? java.util.Collections.singletonList(new TrackType("128k", null, 6)) : types;
                    results.add(new Conversation(
                        name, singer, "wy", neteaseId, albumName, albumId, duration, cover, null, null, null, finalTypes, 1792));
                }
            }
            allItems = results;
        }
        // When songCount is absent, the number of songs kept on this page is used instead.
        int totalCount = searchResult.optInt("songCount", allItems.size());
        // Pages count from 1, so offset 60 gives page 3. Total pages round up and are never below
        // 1: 61 songs give 3 pages and 0 songs give 1.
        return new SearchPage(allItems, "wy", totalCount, offset / 30 + 1, Math.max(1, (totalCount + 29) / 30));
    }

    /**
     * Follows the same flow as searchCloud but reads the album, artists and duration keys, has no
     * privilege data and always offers only 128k.
     */
    public static SearchPage searchWeb(
        String keyword, int offset, Map<String, String> headers) throws JSONException {
        JSONObject json = HttpClientHolder.get(
            "https://music.163.com/api/search/get/web?csrf_token=&type=1&s=" + keyword + "&offset=" + offset + "&total=true&limit=30",
            headers);
        if (json.optInt("code") != 200) {
            throw new IllegalStateException("wy web code");
        }
        JSONObject jsonResult = json.optJSONObject("result");
        JSONObject searchResult = jsonResult != null ? jsonResult : new JSONObject();
        JSONArray songsJson = searchResult.optJSONArray("songs");
        List<Conversation> allItems;
        if (songsJson == null) {
            allItems = java.util.Collections.emptyList();
        } else {
            List<Conversation> results = new ArrayList<>();
            int length = songsJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject songNode = songsJson.getJSONObject(i);
                Object idObj = songNode.opt("id");
                String idStr = idObj != null ? idObj.toString() : null;
                String neteaseId = idStr != null ? idStr : "";
                if (!StringUtils.isBlank(neteaseId)) {
                    JSONObject album = songNode.optJSONObject("album");
                    String name = songNode.optString("name");
                    JSONArray arArr = songNode.optJSONArray("artists");
                    String singer = joinArtistNames(arArr);
                    String albumName = album != null ? album.optString("name") : null;
                    albumName = albumName != null ? albumName : "";
                    Object albumIdObj = album != null ? album.opt("id") : null;
                    String albumIdStr = albumIdObj != null ? albumIdObj.toString() : null;
                    String albumId = albumIdStr != null ? albumIdStr : "";
                    int durationMs = songNode.optInt("duration");
                    String duration = HttpClientHolder.formatDuration(durationMs / 1000);
                    String coverStr = album != null ? album.optString("picUrl") : null;
                    String cover = coverStr != null && !StringUtils.isBlank(coverStr) ? coverStr : null;
                    List<TrackType> finalTypes = java.util.Collections.singletonList(new TrackType("128k", null, 6));
                    results.add(new Conversation(
                        name, singer, "wy", neteaseId, albumName, albumId, duration, cover, null, null, null, finalTypes, 1792));
                }
            }
            allItems = results;
        }
        int totalCount = searchResult.optInt("songCount", allItems.size());
        return new SearchPage(allItems, "wy", totalCount, offset / 30 + 1, Math.max(1, (totalCount + 29) / 30));
    }
}
