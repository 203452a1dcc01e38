package unnamed;

import org.json.JSONObject;

public abstract class SongUtils {
    public static final JSONObject toJson(Conversation musicRequest) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", musicRequest.name);
            jSONObject.put("singer", musicRequest.singer);
            jSONObject.put("source", musicRequest.source);
            jSONObject.put("songmid", musicRequest.songmid);
            jSONObject.put("albumName", musicRequest.albumName);
            jSONObject.put("interval", musicRequest.interval);
            jSONObject.put("img", musicRequest.picUrl);
            jSONObject.put("hash", musicRequest.hash);
            jSONObject.put("strMediaMid", musicRequest.strMediaMid);
            jSONObject.put("copyrightId", musicRequest.copyrightId);
            return jSONObject;
        } catch (Throwable th) {
            // JSONObject.put declares JSONException, and rethrow passes it on unchecked so that
            // toJson needs no throws clause.
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final String normalizedInterval(Conversation musicRequest) {
        String str = musicRequest.interval;
        if (str != null) {
            // The interval is trimmed; null and whitespace-only values both become empty and
            // return null below.
            str = StringUtils.trim(str).toString();
        }
        if (str == null) {
            str = "";
        }
        if (str.length() == 0) {
            return null;
        }
        // Zero durations count as unknown. "0:00:00" matches neither check and is returned as is.
        if (str.equals("00:00") || str.equals("0:00")) {
            return null;
        }
        return str;
    }

    public static final String uniqueKey(Conversation musicRequest) {
        musicRequest.getClass();
        String str = musicRequest.source;
        String str2 = musicRequest.songmid;
        String str3 = musicRequest.hash;
        // A null hash becomes empty; for example, source "kw", songmid "123" and a null hash give
        // "kw_123_". A null source or songmid prints as "null".
        if (str3 == null) {
            str3 = "";
        }
        return str + "_" + str2 + "_" + str3;
    }

    public static final String qualityLabel(Conversation musicRequest) {
        // With no types there is no label, so bestQuality is called only when types has entries.
        if (musicRequest.types.isEmpty()) {
            return null;
        }
        String strQualityType = musicRequest.bestQuality();
        // The hashCode switch narrows the choice and equals confirms it, so a colliding string
        // still gets null. Only three values have labels; "128k", for example, returns null.
        switch (strQualityType.hashCode()) {
            case -1656153821:
                if (strQualityType.equals("flac24bit")) {
                    return "Hi-Res";
                }
                return null;
            case 1568986:
                if (strQualityType.equals("320k")) {
                    return "320k";
                }
                return null;
            case 3145576:
                if (strQualityType.equals("flac")) {
                    return "FLAC";
                }
                return null;
            default:
                return null;
        }
    }

    public static final Conversation fromJson(JSONObject jSONObject) {
        String strOptString = jSONObject.optString("name");
        String strN = HashSequence.optStringChecked(strOptString, jSONObject, "singer");
        String strOptString2 = jSONObject.optString("source");
        String strN2 = HashSequence.optStringChecked(strOptString2, jSONObject, "songmid");
        String strOptString3 = jSONObject.optString("albumName");
        // albumName is kept even when empty; optString yields an empty string for a missing key,
        // so no blank-to-null step is applied here.
        strOptString3.getClass();
        String strOptString4 = jSONObject.optString("interval");
        if (StringUtils.isBlank(strOptString4)) {
            strOptString4 = null;
        }
        String strOptString5 = jSONObject.optString("img");
        if (StringUtils.isBlank(strOptString5)) {
            strOptString5 = null;
        }
        String strOptString6 = jSONObject.optString("hash");
        if (StringUtils.isBlank(strOptString6)) {
            strOptString6 = null;
        }
        String strOptString7 = jSONObject.optString("strMediaMid");
        if (StringUtils.isBlank(strOptString7)) {
            strOptString7 = null;
        }
        String strOptString8 = jSONObject.optString("copyrightId");
        return new Conversation(strOptString, strN, strOptString2, strN2, strOptString3, null, strOptString4, strOptString5, strOptString6, strOptString7, StringUtils.isBlank(strOptString8) ? null : strOptString8, null, 2080);
    }

    public static final String dedupKey(Conversation musicRequest) {
        musicRequest.getClass();
        // Hash is left out, so records differing only in hash share a key; for example, "kw" and
        // "123" give "kw_123".
        return musicRequest.source + "_" + musicRequest.songmid;
    }
}
