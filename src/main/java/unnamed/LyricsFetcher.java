/*
 * Fetches lyrics for a track request over HTTP from several music services and converts between
 * LRC text and sorted timed lines. fetchLyricsBySource picks a path from the request's source
 * code: "kg" searches by keyword and hash and then downloads Base64 LRC; "kw" tries two endpoints
 * through fetchKuwoLyricLines and parseKuwoLyrics and re-renders the lines with toLrcString; "tx"
 * decodes a Base64 lyric and an optional translation; "wy" goes to fetchNeteaseLyrics; and "mg"
 * gives null. searchNeteaseLyrics matches a song id through normalizeTitle before doing that same
 * lookup. parseLrc and scaleLines make no requests, and each request merges a per-service Referer
 * into DEFAULT_HEADERS.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Result.Failure;
import kotlin.collections.EmptyList;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.RegexOption;

public abstract class LyricsFetcher {
   /**
    * Shared single-entry map holding a mobile browser User-Agent. singletonMap makes it immutable,
    * and callers pass MapUtils2.plus of it together with a Referer.
    */
   public static final Map DEFAULT_HEADERS;
   /**
    * Finds an LRC offset tag in any letter case, e.g. "[offset: -250]" or "[OFFSET:+100]", and
    * captures the signed number that parseLrc adds to every timestamp in milliseconds.
    */
   public static final MediaTypeCompanionRef LRC_OFFSET_PATTERN;

   static {
      Map headers = Collections.singletonMap("User-Agent", "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36");
      DEFAULT_HEADERS = headers;
      LRC_OFFSET_PATTERN = new MediaTypeCompanionRef("\\[offset\\s*:\\s*([+-]?\\d+)\\s*]", RegexOption.IGNORE_CASE);
   }

   // Rescales timestamps when the last line lies clearly beyond the track duration.
   public static List<LyricLine> scaleLines(List<LyricLine> lines, long durationMs) {
      // Durations under 5000 ms, including an unknown duration of 0, and lists of fewer than two
      // lines are returned untouched.
      if (durationMs >= 5000L && lines.size() >= 2) {
         long lastTime = ((LyricLine)CollectionUtils.last(lines)).timeMs;
         // The last timestamp must overshoot the duration by more than 2000 ms and must also reach
         // at least 1.08 times the duration. With a duration of 100000 ms, a last line at 105000
         // passes the first test but fails the second, so nothing changes.
         if (lastTime > 2000L + durationMs) {
            double last = lastTime;
            double duration = durationMs;
            if (!(last < 1.08 * duration)) {
               // Every time is multiplied by duration / last, so the last line lands on the
               // duration. A duration of 200000 and a last time of 240000 give a ratio of about
               // 0.833, which moves a line at 120000 ms to about 100000 ms.
               double ratio = duration / last;
               ArrayList scaled = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(lines, 10));
               for (LyricLine line : (List<LyricLine>)lines) {
                  // The cast truncates toward zero, and the clamp keeps every result non-negative.
                  long time = (long)(line.timeMs * ratio);
                  if (time < 0L) {
                     time = 0L;
                  }
                  String text = line.text;
                  scaled.add(new LyricLine(time, text));
               }
               return scaled;
            }
         }
      }
      return lines;
   }

   public static List<LyricLine> parseKuwoLyrics(String url) {
      Map referer = Collections.singletonMap("Referer", "https://www.kuwo.cn/");
      JSONObject response = HttpClientHolder.getJson(url, MapUtils2.plus(DEFAULT_HEADERS, referer));
      int code = response.optInt("code");
      int index = 0;
      // The response counts as successful when code is 200, or otherwise when status is 200 as a
      // number or exactly the string "200". Any other response gives null.
      if (code != 200) {
         Object status = response.opt("status");
         boolean ok;
         if (status instanceof Number) {
            if (((Number)status).intValue() == 200) {
               ok = true;
            } else {
               ok = false;
            }
         } else if (status instanceof String) {
            ok = status.equals("200");
         } else {
            ok = false;
         }
         if (!ok) {
            return null;
         }
      }

      JSONObject data = response.optJSONObject("data");
      if (data != null) {
         JSONArray entries = data.optJSONArray("lrclist");
         if (entries != null && entries.length() != 0) {
            ArrayList lines = new ArrayList<>(entries.length());
            int count = entries.length();
            for (; index < count; index++) {
               JSONObject entry = entries.optJSONObject(index);
               if (entry != null) {
                  Object rawTime = entry.opt("time");
                  Double seconds;
                  // A line's time is in seconds, given as a number or as text. A null or
                  // unparsable time drops that entry.
                  if (rawTime == null) {
                     seconds = null;
                  } else if (rawTime instanceof Number) {
                     seconds = ((Number)rawTime).doubleValue();
                  } else if (rawTime instanceof String) {
                     seconds = Doubles.toDoubleOrNull((String)rawTime);
                  } else {
                     seconds = Doubles.toDoubleOrNull(rawTime.toString());
                  }

                  if (seconds != null) {
                     double secondsValue = seconds;
                     String rawText = entry.optString("lineLyric");
                     String text = StringUtils.trim(rawText).toString();
                     // Blank lines and the literal text "null" are not kept.
                     if (!StringUtils.isBlank(text) && !text.equals("null")) {
                        // Seconds become whole milliseconds by truncation, e.g. 12.5 s gives 12500
                        // ms. Negative times clamp to 0.
                        long time = (long)(secondsValue * 1000.0);
                        if (time < 0L) {
                           time = 0L;
                        }
                        lines.add(new LyricLine(time, text));
                     }
                  }
               }
            }

            // If every entry was dropped the result is null, the same as for a missing data object
            // or an empty lrclist, so callers never get an empty list.
            if (lines.isEmpty()) {
               lines = null;
            }

            if (lines != null) {
               // The lines are returned sorted by a comparator from ComparatorFactory rather than
               // in response order.
               return CollectionUtils.sortedWith(lines, new ComparatorFactory(21));
            }
         }
      }
      return null;
   }

   public static String toLrcString(List lines) {
      if (lines.isEmpty()) {
         return "";
      }
      StringBuilder builder = new StringBuilder();
      for (LyricLine line : (List<LyricLine>)lines) {
         long time = line.timeMs;
         if (time < 0L) {
            time = 0L;
         }

         // Each line becomes [mm:ss.mmm]text followed by a newline, e.g. 83456 ms gives
         // [01:23.456]. Minutes are not wrapped at 60, so 3700000 ms prints as [61:40.000].
         builder.append(String.format("[%02d:%02d.%03d]%s\n", Arrays.copyOf(new Object[]{time / 60000L, time % 60000L / 1000L, (int)(time % 1000L), line.text}, 4)));
      }

      // Trimming removes the newline after the last line.
      return StringUtils.trim(builder.toString()).toString();
   }

   public static KeyedLyrics fetchNeteaseLyrics(String songId) {
      // A blank id returns null without making any request.
      boolean blank = StringUtils.isBlank(songId);
      String translation = null;
      if (!blank) {
         String url = Checks.concat("https://music.163.com/api/song/lyric?id=", songId, "&lv=1&kv=1&tv=-1");
         Map referer = Collections.singletonMap("Referer", "https://music.163.com/");
         JSONObject response = HttpClientHolder.getJson(url, MapUtils2.plus(DEFAULT_HEADERS, referer));
         // The response is used when code is 200 or, failing that, whenever it has an lrc key.
         if (response.optInt("code") == 200 || response.has("lrc")) {
            JSONObject lrc = response.optJSONObject("lrc");
            String lyric;
            if (lrc != null) {
               lyric = lrc.optString("lyric");
            } else {
               lyric = null;
            }

            // A missing lrc object becomes an empty string, which the blank check below turns into
            // a null result.
            if (lyric == null) {
               lyric = "";
            }

            // Only a non-blank main lyric produces KeyedLyrics. The translation from tlyric is
            // attached only when it is non-blank and otherwise stays null.
            if (!StringUtils.isBlank(lyric)) {
               JSONObject translated = response.optJSONObject("tlyric");
               if (translated != null) {
                  String translatedLyric = translated.optString("lyric");
                  if (translatedLyric != null && !StringUtils.isBlank(translatedLyric)) {
                     translation = translatedLyric;
                  }
               }

               return new KeyedLyrics(lyric, translation, 4);
            }
         }
      }

      return null;
   }

   public static KeyedLyrics searchNeteaseLyrics(Conversation request) throws UnsupportedEncodingException {
      Map headers = DEFAULT_HEADERS;
      String[] terms = new String[2];
      terms[0] = request.name;
      String artist = terms[1] = request.singer;
      // The search keyword is the non-blank parts of title and singer joined with one space, e.g.
      // "Song" and "Artist" give "Song Artist". A blank keyword returns null.
      ArrayList parts = new ArrayList<>();
      for (Object part : SingletonList.listOf(terms)) {
         if (!StringUtils.isBlank((String)part)) {
            parts.add(part);
         }
      }
      String keyword = CollectionUtils.joinToString(parts, " ", null, null, null, 62);
      if (!StringUtils.isBlank(keyword)) {
         Object response;
         // Any throwable from the form POST, such as a network error, is captured as a Failure
         // instead of propagating. Errors from the GET fallback are not caught.
         try {
            Map params = MapUtils2.mapOf(new Pair2("s", keyword), new Pair2("type", "1"), new Pair2("offset", "0"),
                  new Pair2("total", "true"), new Pair2("limit", "5"));
            Map referer = Collections.singletonMap("Referer", "https://music.163.com/");
            response = HttpClientHolder.postForm(params, MapUtils2.plus(headers, referer));
         } catch (Throwable e) {
            response = new Failure(e);
         }

         // Falls back to a GET search when the form request failed.
         if (response instanceof Failure) {
            String url = "https://music.163.com/api/search/get/web?csrf_token=&s=" + HttpClientHolder.urlEncode(keyword)
                  + "&type=1&offset=0&total=true&limit=5";
            Map referer = Collections.singletonMap("Referer", "https://music.163.com/");
            response = HttpClientHolder.getJson(url, MapUtils2.plus(headers, referer));
         }

         // Both the POST and GET paths are read as the same JSON shape, a result object holding a
         // songs array. Anything else gives null.
         JSONObject result = ((JSONObject)response).optJSONObject("result");
         if (result != null) {
            JSONArray songs = result.optJSONArray("songs");
            if (songs != null) {
               // Titles and artists on both sides are compared only after normalizeTitle, so case,
               // spacing and bracketed suffixes don't matter.
               String wantedTitle = normalizeTitle(request.name);
               String wantedArtist = normalizeTitle(artist);
               int count = songs.length();
               String songId = null;

               for (int index = 0; index < count; index++) {
                  JSONObject song = songs.optJSONObject(index);
                  if (song != null) {
                     String name = song.optString("name");
                     String title = normalizeTitle(name);
                     JSONArray artists = song.optJSONArray("artists");
                     if (artists == null) {
                        artists = song.optJSONArray("ar");
                     }

                     // Artist names come from artists, or from ar when artists is missing, and are
                     // joined with spaces. A null entry adds an empty name, e.g. A and B give "A
                     // B", which normalizes to "ab".
                     StringBuilder artistNames = new StringBuilder();
                     if (artists != null) {
                        int artistCount = artists.length();
                        for (int artistIndex = 0; artistIndex < artistCount; artistIndex++) {
                           if (artistIndex > 0) {
                              artistNames.append(" ");
                           }

                           JSONObject artistObject = artists.optJSONObject(artistIndex);
                           String artistName;
                           if (artistObject != null) {
                              artistName = artistObject.optString("name");
                           } else {
                              artistName = null;
                           }

                           if (artistName == null) {
                              artistName = "";
                           }

                           artistNames.append(artistName);
                        }
                     }

                     String songArtist = normalizeTitle(artistNames.toString());
                     // A full match needs an equal normalized title and either no requested artist
                     // or one artist string containing the other, e.g. wanted "a" inside "ab". A
                     // full match ends the scan.
                     if (title.equals(wantedTitle) && (StringUtils.isBlank(wantedArtist) || StringUtils.contains(songArtist, wantedArtist, false) || StringUtils.contains(wantedArtist, songArtist, false))) {
                        Object id = song.opt("id");
                        if (id != null) {
                           songId = id.toString();
                           break;
                        }
                        // A full match with no id ends the scan with songId null, so the
                        // first-result fallback below still runs.
                        songId = null;
                        break;
                     }

                     // Until a full match appears, the first title-only match is kept as a
                     // candidate and the scan goes on.
                     if (songId == null && title.equals(wantedTitle)) {
                        Object id = song.opt("id");
                        if (id != null) {
                           songId = id.toString();
                        } else {
                           songId = null;
                        }
                     }
                  }
               }

               // When no usable match is found, the first search result's id is taken even if its
               // title differs.
               if (songId == null && songs.length() > 0) {
                  JSONObject first = songs.optJSONObject(0);
                  if (first != null) {
                     Object id = first.opt("id");
                     if (id != null) {
                        songId = id.toString();
                     } else {
                        songId = null;
                     }
                  } else {
                     songId = null;
                  }
               }

               // The chosen id is fetched with a second request through fetchNeteaseLyrics.
               return songId != null ? fetchNeteaseLyrics(songId) : null;
            }
         }
      }

      return null;
   }

   public static KeyedLyrics fetchLyricsBySource(Conversation request) throws UnsupportedEncodingException {
      String source = request.source;
      String songId = request.songmid;
      Map headers = DEFAULT_HEADERS;
      String translation = null;
      // Each source code has its own request path. An unmatched code, and any path that finds
      // nothing, falls through to null.
      switch (source) {
         case "kg": {
            String hash = request.hash;
            String title = request.name;
            // This path needs a non-blank hash; without one it yields null and makes no request.
            if (hash != null) {
               if (StringUtils.isBlank(hash)) {
                  hash = null;
               }
               if (hash != null) {
                  ArrayList parts = new ArrayList<>();
                  for (Object part : SingletonList.listOf(new String[]{title, request.singer})) {
                     if (!StringUtils.isBlank((String)part)) {
                        parts.add(part);
                     }
                  }
                  String keyword = CollectionUtils.joinToString(parts, " ", null, null, null, 62);
                  String duration = request.interval;
                  // Converts an "mm:ss" duration into milliseconds, 0 when unknown.
                  int durationMs;
                  if (duration != null && !StringUtils.isBlank(duration)) {
                     List fields = StringUtils.split(duration, new char[]{':'});
                     if (fields.size() == 2) {
                        Integer minutes = NumberParser.toIntOrNull((String)fields.get(0));
                        if (minutes != null) {
                           int minutesValue = minutes;
                           Integer seconds = NumberParser.toIntOrNull((String)fields.get(1));
                           if (seconds != null) {
                              // E.g. "3:25" gives 205000 ms, while "1:02:03" has three fields and
                              // gives 0. A zero duration is left out of the search URL.
                              durationMs = (minutesValue * 60 + seconds.intValue()) * 1000;
                           } else {
                              durationMs = 0;
                           }
                        } else {
                           durationMs = 0;
                        }
                     } else {
                        durationMs = 0;
                     }
                  } else {
                     durationMs = 0;
                  }
                  StringBuilder builder = new StringBuilder("http://lyrics.kugou.com/search?ver=1&man=yes&client=pc&keyword=");
                  // Uses the bare title when title and singer are both blank.
                  builder.append(HttpClientHolder.urlEncode(!StringUtils.isBlank(keyword) ? keyword : title));
                  builder.append("&hash=".concat(hash));
                  if (durationMs > 0) {
                     builder.append("&duration=" + durationMs);
                  }
                  JSONObject response = HttpClientHolder.getJson(builder.toString(), headers);
                  // Only the first search candidate is used. Its id and access key must both be
                  // non-blank before the download request is made.
                  if (response.optInt("status") == 200) {
                     JSONArray candidates = response.optJSONArray("candidates");
                     if (candidates != null) {
                        JSONObject candidate = candidates.optJSONObject(0);
                        if (candidate != null) {
                           String id = candidate.optString("id");
                           String accessKey = candidate.optString("accesskey");
                           if (!StringUtils.isBlank(id)) {
                              if (!StringUtils.isBlank(accessKey)) {
                                 JSONObject download = HttpClientHolder.getJson(StringConcat.concat("http://lyrics.kugou.com/download?ver=1&client=pc&id=",
                                       id, "&accesskey=", accessKey, "&fmt=lrc&charset=utf8"), headers);
                                 if (download.optInt("status") == 200) {
                                    String content = download.optString("content");
                                    if (!StringUtils.isBlank(content)) {
                                       // content is Base64-encoded UTF-8 LRC. java.util.Base64's
                                       // basic decoder throws IllegalArgumentException on
                                       // malformed input, and nothing here catches it.
                                       byte[] bytes = Base64.getDecoder().decode(content);
                                       Charset charset = StandardCharsets.UTF_8;
                                       String lyric = StringUtils.trim(new String(bytes, charset)).toString();
                                       if (StringUtils.isBlank(lyric)) {
                                          lyric = null;
                                       }
                                       if (lyric != null) {
                                          return new KeyedLyrics(lyric, null, 6);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
            break;
         }
         case "kw": {
            // The parsed lines are turned back into LRC text, so this path returns the same form
            // as the other paths.
            List lines = fetchKuwoLyricLines(songId);
            if (lines != null && !lines.isEmpty()) {
               return new KeyedLyrics(toLrcString(lines), null, 6);
            }
            break;
         }
         case "mg":
            return null;
         case "tx": {
            if (!StringUtils.isBlank(songId)) {
               String query = "?songmid=" + songId + "&g_tk=5381&loginUin=0&hostUin=0";
               String url = "https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg" + query
                     + "&format=json&inCharset=utf8&outCharset=utf-8&notice=0&platform=yqq.json&needNewCode=0";
               Map referer = Collections.singletonMap("Referer", "https://y.qq.com/");
               JSONObject response = HttpClientHolder.getJson(url, MapUtils2.plus(headers, referer));
               // The status codes only matter when the lyric is also blank. A non-blank lyric is
               // used whatever code and retcode say.
               if (response.optInt("code") != 0 && response.optInt("retcode") != 0) {
                  String encoded = response.optString("lyric");
                  if (StringUtils.isBlank(encoded)) {
                     return null;
                  }
               }
               String encoded = response.optString("lyric");
               if (!StringUtils.isBlank(encoded)) {
                  // The main lyric is Base64 of UTF-8 text, and a decoding failure here
                  // propagates, unlike for the translation below.
                  byte[] bytes = Base64.getDecoder().decode(encoded);
                  Charset charset = StandardCharsets.UTF_8;
                  String lyric = StringUtils.trim(new String(bytes, charset)).toString();
                  if (!StringUtils.isBlank(lyric)) {
                     String encodedTranslation = response.optString("trans");
                     if (StringUtils.isBlank(encodedTranslation)) {
                        encodedTranslation = null;
                     }
                     if (encodedTranslation != null) {
                        Object decoded;
                        // A translation that fails to decode becomes a null translation, so the
                        // main lyric is still returned.
                        try {
                           byte[] translationBytes = Base64.getDecoder().decode(encodedTranslation);
                           decoded = StringUtils.trim(new String(translationBytes, charset)).toString();
                        } catch (Throwable e) {
                           decoded = new Failure(e);
                        }
                        String decodedText = (String)(decoded instanceof Failure ? null : decoded);
                        if (decodedText != null && !StringUtils.isBlank(decodedText)) {
                           translation = decodedText;
                        }
                     }
                     return new KeyedLyrics(lyric, translation, 4);
                  }
               }
            }
            break;
         }
         case "wy":
            // This code goes straight to the id lookup with songmid, with no search first.
            return fetchNeteaseLyrics(songId);
      }
      return null;
   }

   public static List<LyricLine> fetchKuwoLyricLines(String songId) {
      if (!StringUtils.isBlank(songId)) {
         // Tries the two endpoints in this order and returns the first non-empty line list.
         for (String url : (List<String>)SingletonList.listOf(new String[]{"https://www.kuwo.cn/openapi/v1/www/lyric/getlyric?musicId="
               .concat(songId), "https://m.kuwo.cn/newh5/singles/songinfoandlrc?musicId=".concat(songId)})) {
            Object result;
            // Any throwable from one endpoint is swallowed, so the next endpoint is still tried.
            try {
               result = parseKuwoLyrics(url);
            } catch (Throwable e) {
               result = new Failure(e);
            }

            if (result instanceof Failure) {
               result = null;
            }

            List lines = (List)result;
            if (lines != null && !lines.isEmpty()) {
               return lines;
            }
         }
      }

      // A blank id, or two endpoints that both give nothing, returns null.
      return null;
   }

   public static String normalizeTitle(String title) {
      // Locale.ROOT makes lowercasing give the same result whatever the device locale is.
      String lower = title.toLowerCase(Locale.ROOT);
      Pattern whitespace = Pattern.compile("\\s+");
      String compact = whitespace.matcher(lower).replaceAll("");
      // Whitespace is removed first, then each shortest span opened by an ASCII or full-width
      // parenthesis and closed by either kind. "Love (Live Ver.)" becomes "love(livever.)" and
      // then "love".
      Pattern brackets = Pattern.compile("[（(].*?[）)]");
      String result = brackets.matcher(compact).replaceAll("");
      return result;
   }

   public static List<LyricLine> parseLrc(String raw) {
      // Blank input gives an empty list rather than null.
      if (StringUtils.isBlank(raw)) {
         return EmptyList.INSTANCE;
      }
      MediaTypeCompanionRef offsetPattern = LRC_OFFSET_PATTERN;
      // Only the first offset tag in the whole text is used, and its signed value is added to
      // every timestamp, so [offset:-500] moves [00:01.00] to 500 ms. A missing or unparsable
      // value means 0.
      MatchResult offsetMatch = MediaTypeCompanionRef.find(offsetPattern, raw);
      String offsetText;
      Long offsetValue;
      long offsetMs;
      if (offsetMatch != null && (offsetText = (String)CollectionUtils.getOrNull(offsetMatch.getGroupValues(), 1)) != null
            && (offsetValue = NumberParser.toLongOrNull(offsetText)) != null) {
         offsetMs = offsetValue;
      } else {
         offsetMs = 0L;
      }
      // A time tag has one or two digits each of minutes and seconds, with an optional fraction of
      // up to three digits after a dot or colon.
      MediaTypeCompanionRef timePattern = new MediaTypeCompanionRef("\\[(\\d{1,2}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
      ArrayList lines = new ArrayList<>();
      LineIterator iterator = new LineIterator(raw);
      while (iterator.hasNext()) {
         String line = StringUtils.trim((String)iterator.next()).toString();
         // Skips empty lines and offset tags that carry no timestamp.
         if (line.length() == 0 || offsetPattern.pattern.matcher(line).find() && !timePattern.pattern.matcher(line).find()) {
            continue;
         }
         // A line may hold several tags, e.g. [00:10.00][01:20.00]chorus, and each tag makes its
         // own LyricLine with the same text.
         List matches = SequencesKt.toList(MediaTypeCompanionRef.findAll(line, timePattern));
         if (!matches.isEmpty()) {
            // The text is whatever follows the last tag. Tagged lines with no text, and lines with
            // no tag, add nothing.
            String text = StringUtils.trim(line.substring(((MatchResult)CollectionUtils.last(matches)).getRange().getLast() + 1)).toString();
            if (text.length() == 0) {
               continue;
            }
            for (MatchResult match : (List<MatchResult>)matches) {
               MatchResult result = (MatchResult)match;
               int minutes = Integer.parseInt((String)((List)result.getGroupValues()).get(1));
               int seconds = Integer.parseInt((String)((List)result.getGroupValues()).get(2));
               // Group 3 is empty when the tag has no fraction, which counts as 0 ms.
               String fraction = (String)((List)result.getGroupValues()).get(3);
               // The fraction is scaled by its digit count: "5" gives 500 ms, "45" gives 450 ms
               // and "456" gives 456 ms. So [01:02.45] is 62000 + 450 = 62450 ms before the offset
               // is added.
               long time = seconds * 1000L + minutes * 60000L + (fraction.length() == 0 ? 0
                     : fraction.length() == 1 ? Integer.parseInt(fraction) * 100
                     : fraction.length() == 2 ? Integer.parseInt(fraction) * 10
                     : Integer.parseInt(StringUtils.padStart(StringUtils.take(3, fraction), 3, '0'))) + offsetMs;
               // A negative offset can push early lines below 0, and those clamp to 0.
               if (time < 0L) {
                  time = 0L;
               }
               lines.add(new LyricLine(time, text));
            }
         }
      }
      // Lines from all tags are returned sorted by a ComparatorFactory comparator, not in file
      // order.
      return CollectionUtils.sortedWith(lines, new ComparatorFactory(22));
   }
}
