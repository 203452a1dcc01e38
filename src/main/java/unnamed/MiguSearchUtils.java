/*
 * Runs a song search against one of two endpoints of a music search service and turns the JSON
 * reply into a SearchPage tagged "mg". searchSongs signs each request with a timestamped MD5 hash
 * and reads groups of songs, while searchSongsLegacy sends an unsigned request and reads a flat
 * list. Both drop entries without an id, keep the first copy of a repeated id, map format codes to
 * quality labels with sizes, and build artist text with joinSingerNames. A reply whose code is not
 * "000000" is logged and yields null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

// A help utils for search for migu.
public abstract class MiguSearchUtils {

  /**
   * A null array gives an empty string. Otherwise each singer's name, empty when the key is
   * missing, is joined with the ideographic comma U+3001. An entry that is not an object makes
   * getJSONObject throw JSONException.
   */
  public static String joinSingerNames(JSONArray singerList) throws JSONException {
    if (singerList == null) {
      return "";
    }
    List names = SingletonList.newListBuilder();
    int singerCount = singerList.length();
    for (int i = 0; i < singerCount; i++) {
      JSONObject singer = singerList.getJSONObject(i);
      names.add(singer.optString("name"));
    }
    return CollectionUtils.join(SingletonList.build(names), "\u3001", null, null, null, 62);
  }

  public static SearchPage searchSongs(int pageNo, String keyword, String queryText)
          throws NoSuchAlgorithmException, JSONException {
    // The same timestamp goes into the signature and into the timestamp header, and reading the
    // clock once keeps the two equal.
    String timestamp = String.valueOf(System.currentTimeMillis());
    // The signature covers keyword, while queryText is what goes into the URL below.
    String signatureBase = HashUtils.signWith(keyword, "YOUR_SIGN_SECRET", timestamp);
    // The MD5 digest of the UTF-8 bytes is turned into text by HexUtils.encode and sent as the
    // sign header.
    String hash = HexUtils.encode(MessageDigest.getInstance("MD5").digest(signatureBase.getBytes(Charsets.UTF_8)), "", new ByteTransformer(10), 30);

    // Page size is fixed at 30 here, matching the divisor in the page count at the end.
    String qualitiesUrl = StringConcat.startBuilder("https://jadeite.migu.cn/music_search/v3/search/searchAll?isCorrect=0&isCopyright=1&searchSwitch=%7B%22song%22%3A1%2C%22album%22%3A0%2C%22singer%22%3A0%2C%22tagSong%22%3A1%2C%22mvSong%22%3A0%2C%22bestShow%22%3A1%2C%22songlist%22%3A0%2C%22lyricSong%22%3A0%7D&pageSize=30&text=", queryText)
            .append("&pageNo=" + pageNo + "&sort=0&sid=USS")
            .toString();
    JSONObject json = HttpClientHolder.fetchJson(qualitiesUrl, MapUtils2.toMap(new IndexedList("uiVersion", "A_music_3.6.1"), new IndexedList("deviceId", "YOUR_DEVICE_ID"), new IndexedList("timestamp", timestamp), new IndexedList("sign", hash), new IndexedList("channel", "0146921"), new IndexedList("User-Agent", "Mozilla/5.0 (Linux; U; Android 11.0.0; zh-cn; MI 11 Build/OPR1.170623.032) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30")));
    // Any other code, including a missing one, ends in a log line and a null result, so callers
    // must handle null.
    if (Intrinsics.areEqual(json.optString("code"), "000000")) {
      JSONObject songResultData = json.optJSONObject("songResultData");
      JSONArray resultList = songResultData != null ? songResultData.optJSONArray("resultList") : null;
      // A missing list becomes empty, which gives a page with no items.
      if (resultList == null) {
        resultList = new JSONArray();
      }
      Set<String> seenTrackIds = new LinkedHashSet<>();
      ArrayList items = new ArrayList();
      int rawCount = resultList.length();
      for (int i = 0; i < rawCount; i++) {
        // Each entry is itself an array of songs, and entries that are not arrays are skipped.
        JSONArray groupArr = resultList.optJSONArray(i);
        if (groupArr != null) {
          int groupSize = groupArr.length();
          for (int j = 0; j < groupSize; j++) {
            JSONObject songItem = groupArr.getJSONObject(j);
            String trackId = songItem.optString("copyrightId");
            if (!StringUtils.isBlank(trackId) && seenTrackIds.add(trackId)) {
              ArrayList tmpAudioFormats = new ArrayList();
              JSONArray audioFormats = songItem.optJSONArray("audioFormats");
              if (audioFormats == null) {
                audioFormats = new JSONArray();
              }
              int formatCount = audioFormats.length();
              for (int k = 0; k < formatCount; k++) {
                JSONObject formatItem = audioFormats.getJSONObject(k);
                // optLong gives 0 when asize is missing, so a zero or negative asize falls back to
                // isize; e.g. asize 0 and isize 4096 give 4096.
                Long sizeByteCandidate = formatItem.optLong("asize");
                if (sizeByteCandidate <= 0L) {
                  sizeByteCandidate = null;
                }
                long sizeByte = sizeByteCandidate != null ? sizeByteCandidate : formatItem.optLong("isize");
                String rawFormatType = formatItem.optString("formatType");
                if (rawFormatType != null) {
                  // Each case number is the hash of the label compared within it, and equals rules
                  // out other strings sharing that hash. HQ, PQ, SQ and ZQ24 map to 320k, 128k,
                  // flac and flac24bit, and any other code adds nothing.
                  switch (rawFormatType.hashCode()) {
                    case 2313:
                      if (rawFormatType.equals("HQ")) {
                        tmpAudioFormats.add(new TrackType("320k", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                    case 2561:
                      if (rawFormatType.equals("PQ")) {
                        tmpAudioFormats.add(new TrackType("128k", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                    case 2654:
                      if (rawFormatType.equals("SQ")) {
                        tmpAudioFormats.add(new TrackType("flac", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                    case 2760633:
                      if (rawFormatType.equals("ZQ24")) {
                        tmpAudioFormats.add(new TrackType("flac24bit", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                  }
                }
              }
              // img3 is preferred with img2 as the fallback, and a path that does not start with
              // http gets the host prefix.
              String songPic = songItem.optString("img3");
              if (StringUtils.isBlank(songPic)) {
                songPic = songItem.optString("img2");
              }
              if (!StringUtils.isBlank(songPic) && !StringMatchers.startsWith(songPic, "http", false)) {
                songPic = "http://d.musicapp.migu.cn" + songPic;
              }
              String songName = songItem.optString("name");
              String artistName = joinSingerNames(songItem.optJSONArray("singerList"));
              String rawSongId = songItem.optString("songId");
              String songId = StringUtils.isBlank(rawSongId) ? trackId : rawSongId;
              String albumName = songItem.optString("album");
              String albumId = StringConcat.optStringFor(albumName, songItem, "albumId");
              // A blank picture is passed as null, and a song with no recognized format gets a
              // single 128k entry with no size.
              items.add(new Conversation(songName, artistName, "mg", songId, albumName, albumId, HttpClientHolder.formatDuration(songItem.optInt("duration")), StringUtils.isBlank(songPic) ? null : songPic, null, null, trackId, tmpAudioFormats.isEmpty() ? SingletonList.of(new TrackType("128k", null, 6)) : (List) tmpAudioFormats, 768));
            }
          }
        }
      }
      String totalCount = songResultData != null ? songResultData.optString("totalCount") : null;
      // A missing totalCount, or one that parseIntOrNull does not turn into a number, falls back
      // to the number of items kept on this page.
      Integer totalCountInt = totalCount != null ? LongParser.parseIntOrNull(10, totalCount) : null;
      int total = totalCountInt != null ? totalCountInt : items.size();
      // The page count is total divided by 30 rounded up, with a minimum of 1; e.g. 61 gives (61 +
      // 29) / 30 = 3, and 0 gives 0, which is raised to 1.
      return new SearchPage(items, "mg", total, pageNo, Math.max(1, ((total + 30) - 1) / 30));
    } else {
      Logger2.log("mg jadeite code");
      return null;
    }
  }

  /**
   * No sign or timestamp is computed; only a browser User-Agent and a Referer go with the request.
   */
  public static SearchPage searchSongsLegacy(int pageNo, String keyword) throws JSONException {
    String qualitiesUrl = StringConcat.startBuilder("http://pd.musicapp.migu.cn/MIGUM2.0/v1.0/content/search_all.do?ua=Android_migu&version=5.0.1&text=", keyword)
            .append("&pageNo=" + pageNo + "&pageSize=30")
            .append("&searchSwitch=%7B%22song%22%3A1%2C%22album%22%3A0%2C%22singer%22%3A0%2C%22tagSong%22%3A0%2C%22mvSong%22%3A0%2C%22songlist%22%3A0%2C%22bestShow%22%3A1%7D")
            .toString();
    JSONObject json = HttpClientHolder.fetchJson(qualitiesUrl, MapUtils2.toMap(new IndexedList("User-Agent", "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 Mobile Safari/537.36"), new IndexedList("Referer", "https://m.music.migu.cn/")));
    if (Intrinsics.areEqual(json.optString("code"), "000000")) {
      JSONObject songResultData = json.optJSONObject("songResultData");
      // A missing data object is replaced by an empty one, so the reads below find nothing instead
      // of failing on null.
      if (songResultData == null) {
        songResultData = new JSONObject();
      }
      JSONArray resultList = songResultData.optJSONArray("result");
      // Without a result array the shared immutable empty list is used, and the loop that would
      // add to it is skipped in that case.
      List items = resultList == null ? EmptyList.INSTANCE : new ArrayList();
      if (resultList != null) {
        Set<String> seenTrackIds = new LinkedHashSet<>();
        int rawCount = resultList.length();
        for (int i = 0; i < rawCount; i++) {
          JSONObject songItem = resultList.getJSONObject(i);
          String rawCopyright = songItem.optString("copyrightId");
          String rawContent = songItem.optString("contentId");
          if (StringUtils.isBlank(rawContent)) {
            rawContent = songItem.optString("id");
          }
          String trackId = StringUtils.isBlank(rawCopyright) ? rawContent : rawCopyright;
          if (!StringUtils.isBlank(trackId) && seenTrackIds.add(trackId)) {
            ArrayList tmpAudioFormats = new ArrayList();
            // newRateFormats is preferred over rateFormats, and with neither the song gets the
            // 128k placeholder below.
            JSONArray rateFormats = songItem.optJSONArray("newRateFormats");
            if (rateFormats == null) {
              rateFormats = songItem.optJSONArray("rateFormats");
            }
            if (rateFormats != null) {
              int formatCount = rateFormats.length();
              for (int j = 0; j < formatCount; j++) {
                JSONObject formatItem = rateFormats.getJSONObject(j);
                String sizeStrPrimary = formatItem.optString("size");
                // size is tried first, then androidSize, and 0 is used when neither yields a
                // number.
                Long sizeBytePrimary = LongParser.parseLongOrNull(sizeStrPrimary);
                long sizeByte;
                if (sizeBytePrimary == null) {
                  String androidSize = formatItem.optString("androidSize");
                  sizeBytePrimary = LongParser.parseLongOrNull(androidSize);
                  sizeByte = sizeBytePrimary == null ? 0L : sizeBytePrimary;
                } else {
                  sizeByte = sizeBytePrimary;
                }
                String rawFormatType = formatItem.optString("formatType");
                if (rawFormatType != null) {
                  // This is the same hash-guarded switch as in searchSongs, except that ZQ maps to
                  // flac and ZQ24 is not handled.
                  switch (rawFormatType.hashCode()) {
                    case 2313:
                      if (rawFormatType.equals("HQ")) {
                        tmpAudioFormats.add(new TrackType("320k", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                    case 2561:
                      if (rawFormatType.equals("PQ")) {
                        tmpAudioFormats.add(new TrackType("128k", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                    case 2654:
                      if (rawFormatType.equals("SQ")) {
                        tmpAudioFormats.add(new TrackType("flac", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                    case 2871:
                      if (rawFormatType.equals("ZQ")) {
                        tmpAudioFormats.add(new TrackType("flac", HttpClientHolder.formatSize(sizeByte), 4));
                      }
                      break;
                  }
                }
              }
            }
            String songPic = null;
            JSONArray imgItems = songItem.optJSONArray("imgItems");
            // Only the first image is used, and a blank one leaves the picture null.
            if (imgItems != null && imgItems.length() > 0) {
              JSONObject imgItem = imgItems.getJSONObject(0);
              String imgItemRaw = imgItem.optString("img");
              songPic = StringUtils.isBlank(imgItemRaw) ? null : imgItemRaw;
            }
            String albumName = "";
            String albumId = "";
            JSONArray albums = songItem.optJSONArray("albums");
            // Album id and name both come from the first album, and without albums both stay empty
            // strings.
            if (albums != null && albums.length() > 0) {
              albumId = albums.getJSONObject(0).optString("id");
            }
            if (albums != null && albums.length() > 0) {
              albumName = albums.getJSONObject(0).optString("name");
            }
            String songName = songItem.optString("name");
            String artistName = joinSingerNames(songItem.optJSONArray("singers"));
            String songId = StringUtils.isBlank(rawContent) ? rawCopyright : rawContent;
            String copyrightId = StringUtils.isBlank(rawCopyright) ? null : rawCopyright;
            items.add(new Conversation(songName, artistName, "mg", songId, albumName, albumId, (String) null, songPic, (String) null, (String) null, copyrightId, tmpAudioFormats.isEmpty() ? SingletonList.of(new TrackType("128k", null, 6)) : (List) tmpAudioFormats, 768));
          }
        }
      }
      String totalCountStr = songResultData.optString("totalCount");
      Integer totalCountInt = LongParser.parseIntOrNull(10, totalCountStr);
      int total = totalCountInt != null ? totalCountInt : items.size();
      // The rounding is the same as in searchSongs: 30 items per page, with at least one page.
      return new SearchPage(items, "mg", total, pageNo, Math.max(1, ((total + 30) - 1) / 30));
    } else {
      Logger2.log("mg legacy code");
      return null;
    }
  }

}
