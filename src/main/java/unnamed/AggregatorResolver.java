/*
 * Resolves a playable track URL through a remote aggregator. The track's fields become a JSON
 * musicInfo object, which is posted with the requested quality to an endpoint chosen by source,
 * and the JSON reply is then read by its code. Code 200 carries the URL in data directly. Code 303
 * describes one extra request whose reply is fetched, checked along one key path and read along a
 * second path for the URL. Any other code raises an error carrying the reply's msg, and
 * toJsonValue converts the track's field map into org.json values for the payload.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AggregatorResolver {

  public static String resolveAggregatorUrl(Conversation music, String quality) throws JSONException, java.io.IOException {
    String source = music.source;
    source = StringUtils.trim(source).toString();
    if (source.length() == 0) {
      ExceptionThrower.throwIllegalArgument("empty source");
      return null;
    }

    JSONObject musicInfo = new JSONObject();
    // Entries whose value converts to null are left out, so null fields are omitted from musicInfo
    // rather than sent as JSON null.
    Set<Map.Entry<String, Object>> fields = music.toKeyMap().entrySet();
    for (Map.Entry<String, Object> field : fields) {
      String key = field.getKey();
      Object jvalue = toJsonValue(field.getValue());
      if (jvalue == null) continue;
      musicInfo.put(key, jvalue);
    }
    // Put after the field loop, so the trimmed source replaces any untrimmed source copied from
    // toKeyMap; the same trimmed value also selects the endpoint below.
    musicInfo.put("source", source);

    // For kg the hash is put again trimmed and lower-cased, e.g. " AB12 " becomes "ab12"; a blank
    // hash leaves whatever the field map supplied.
    if (source.equals("kg")) {
      String hash = music.hash;
      if (hash != null) {
        hash = StringUtils.trim(hash).toString();
        if (hash.length() <= 0) {
          hash = null;
        }
        if (hash != null) {
          hash = hash.toLowerCase(Locale.ROOT);
          musicInfo.put("hash", hash);
        }
      }
    }

    if (source.equals("mg")) {
      String ids = music.copyrightId;
      if (ids != null) {
        if (StringUtils.isBlank(ids)) {
          ids = null;
        }
        if (ids != null) {
          musicInfo.put("copyrightId", ids);
        }
      }
    }

    JSONObject method = new JSONObject()
      .put("musicInfo", musicInfo)
      .put("type", quality);

    String url = "https://aggregator.example/".concat(source);
    String payload = method.toString();
    String contentTypeValue = "application/json; charset=utf-8";
    String httpMethod = "POST";

    MediaType json_mediaType = MediaType.get(contentTypeValue);
    RequestBody json_requestBody = RequestBody.create(payload, json_mediaType);

    Request.Builder json_builder = new Request.Builder();
    json_builder.url(url);
    json_builder.method(httpMethod, json_requestBody);

    OkHttpClient json_okHttpClient = HttpClientHolder.client;
    Request json_request = json_builder.build();
    Call json_call = json_okHttpClient.newCall(json_request);
    // execute runs synchronously, blocking the calling thread until the reply arrives.
    Response response = json_call.execute();

    JSONObject root;
    // The body is read, trimmed and stripped of a leading byte-order mark before the status is
    // checked. Any failure here, whether a non-2xx status, an empty body or malformed JSON, hands
    // the response and the failure to CloseHelper.closeSuppressed and is then rethrown.
    try {
      ResponseBody body = response.body();
      String rawString = body != null ? body.string() : null;
      if (rawString == null) {
        rawString = "";
      }
      rawString = StringUtils.trim(rawString).toString();
      String text = StringUtils.removePrefix(rawString, "\uFEFF");

      if (!response.isSuccessful()) {
        String code = "HTTP " + response.code();
        throw new IllegalStateException(code);
      }

      if (StringUtils.isBlank(text)) {
        throw new IllegalStateException("HTTP empty body");
      }

      root = new JSONObject(text);
    } catch (Throwable ex) {
      try {
        throw ex;
      } finally {
        CloseHelper.closeSuppressed(response, ex);
      }
    }

    // Reached only when parsing succeeded, because the failure path rethrows after closing.
    response.close();

    // A missing code reads as -1 and so lands in the error branch.
    int outerCode = root.optInt("code", -1);
    if (outerCode != 200) {
      if (outerCode != 303) {
        String msg = root.optString("msg");
        if (StringUtils.isBlank(msg)) {
          msg = "aggregator failed";
        }
        ExceptionThrower.throwIllegalState(msg);
        return null;
      }

      // For 303, data.request gives the next URL and optional headers, and data.response says how
      // to check and read the fetched reply; the get calls throw JSONException when these parts
      // are absent.
      JSONObject data = root.getJSONObject("data");

      JSONObject request = data.getJSONObject("request");
      JSONObject response2 = data.getJSONObject("response");

      String nextUrl = request.getString("url");
      Map<String, String> headers = new LinkedHashMap<>();

      JSONObject options = request.optJSONObject("options");
      if (options != null) {
        JSONObject optHeaders = options.optJSONObject("headers");
        // Only headers with a non-empty string value are passed on, in the order the reply's keys
        // iterate.
        if (optHeaders != null) {
          Iterator<String> keys = optHeaders.keys();
          while (keys.hasNext()) {
            String headerKey = keys.next();
            String headerValue = optHeaders.optString(headerKey);
            if (headerValue.length() > 0) {
              headers.put(headerKey, headerValue);
            }
          }
        }
      }

      JSONObject nextBody = HttpClientHolder.fetch(nextUrl, headers);
      // The fetched reply is wrapped under body, so both paths must start with body, e.g. [body,
      // code].
      JSONObject stepRoot = new JSONObject().put("body", nextBody);

      JSONObject check = response2.getJSONObject("check");
      JSONArray checkKeys = check.getJSONArray("key");
      Object checkValue = check.opt("value");

      // Walks check.key from stepRoot. A step through anything that is not a JSONObject yields
      // null, and an empty key list leaves stepRoot itself.
      Object current = stepRoot;
      int i = 0;
      int keyCount = checkKeys.length();
      while (i < keyCount) {
        String k = checkKeys.optString(i);
        if (current instanceof JSONObject) {
          current = ((JSONObject) current).opt(k);
        } else {
          current = null;
        }
        i++;
      }

      Object actual = current;

      // Two non-null numbers match on their long values, so 200 equals 200.0. Other non-null pairs
      // match on their string forms, so the string "200" equals the number 200. If either side is
      // null, both must be null to match.
      if (actual != null && checkValue != null
        ? (actual instanceof Number && checkValue instanceof Number
        ? ((Number) actual).longValue() == ((Number) checkValue).longValue()
        : java.util.Objects.equals(actual.toString(), checkValue.toString()))
        : java.util.Objects.equals(actual, checkValue))
      {
        // Same walk as the check, this time along response.url, e.g. [body, data, url]. A missing
        // value becomes an empty string and fails the prefix test.
        JSONArray urlPath = response2.getJSONArray("url");
        Object value = stepRoot;
        i = 0;

        int urlPathLength = urlPath.length();
        while (i < urlPathLength) {
          String k = urlPath.optString(i);
          if (value instanceof JSONObject) {
            value = ((JSONObject) value).opt(k);
          } else {
            value = null;
          }
          i++;
        }

        String result;
        if (value != null) {
          result = value.toString();
        } else {
          result = null;
        }

        String stepUrl;
        if (result != null) {
          stepUrl = result;
        } else {
          stepUrl = "";
        }

        String stepHttpPrefix = "http://";
        String stepHttpsPrefix = "https://";
        boolean startsWithHttp = TextUtils2.startsWith(stepUrl, stepHttpPrefix, false)
          || TextUtils2.startsWith(stepUrl, stepHttpsPrefix, false);

        if (startsWithHttp) {
          return stepUrl;
        }

        String stepEmptyUrlMessage = "aggregator step empty url";
        ExceptionThrower.throwIllegalArgument(stepEmptyUrlMessage);
        return null;
      }

      // A failed check is only logged, and the caller receives null.
      String checkFailedPrefix = "aggregator step check failed: ";
      String separator = " != ";
      Logger2.warn(checkFailedPrefix + actual + separator + checkValue);
      return null;
    }

    // For code 200, data is either the URL string itself or an object with a url field. Any other
    // shape gives an empty string, which fails the prefix test.
    Object data = root.opt("data");
    String resolvedUrl;
    if (data instanceof String) {
      resolvedUrl = (String) data;
    } else if (data instanceof JSONObject) {
      resolvedUrl = ((JSONObject) data).optString("url");
    } else {
      resolvedUrl = "";
    }

    String httpsPrefix = "https://";
    String httpPrefix = "http://";
    boolean startsWithUrl = TextUtils2.startsWith(resolvedUrl, httpPrefix, false)
      || TextUtils2.startsWith(resolvedUrl, httpsPrefix, false);

    if (startsWithUrl) {
      return resolvedUrl;
    }

    String emptyUrlMessage = "aggregator empty url";
    ExceptionThrower.throwIllegalArgument(emptyUrlMessage);
    return null;
  }

  /**
   * Booleans, numbers and strings pass through unchanged. Maps become JSONObjects and lists become
   * JSONArrays, converted recursively. Null returns null so callers can drop the entry.
   */
  public static Object toJsonValue(Object value) throws JSONException {
    if (value == null) {
      return null;
    }
    if (value instanceof Boolean || value instanceof Number) {
      return value;
    }
    if (value instanceof String) {
      return value;
    }
    if (value instanceof Map) {
      JSONObject jo = new JSONObject();
      Map<?, ?> m = (Map<?, ?>) value;
      for (Map.Entry<?, ?> e : m.entrySet()) {
        Object k = e.getKey();
        Object mv = e.getValue();
        // Null keys, and entries whose value converts to null, are dropped; every other key is
        // stored under its string form.
        if (k == null) continue;
        Object jmv = toJsonValue(mv);
        if (jmv == null) continue;
        jo.put(k.toString(), jmv);
      }
      return jo;
    }
    if (value instanceof List) {
      JSONArray ja = new JSONArray();
      List<?> arr = (List<?>) value;
      for (Object item : arr) {
        // Unlike map entries, list items are converted but not filtered, so item positions are
        // kept.
        ja.put(toJsonValue(item));
      }
      return ja;
    }
    // anything else is stored as its string form
    return value.toString();
  }
}
