/*
 * Maps a web request to a resource-type code, a distinct power of two: 1 script, 2 image, 4 style,
 * 8 font, 16 media, 32 empty or XHR, 64 other, 128 document. getResourceType tries Sec-Fetch-Dest,
 * then Accept, then X-Requested-With, then the URL's file extension, and returns the first match.
 * Header lookup goes through getHeaderIgnoreCase.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class SizeEstimator {

    /**
     * A null or empty map gives null. Otherwise an exact key match wins; failing that, each
     * entry's key is compared with the name lower-cased under Locale.ROOT, and the first match in
     * iteration order is returned.
     */
    public static String getHeaderIgnoreCase(String name, Map headers) {
        if (headers != null && !headers.isEmpty()) {
            String header = (String) headers.get(name);
            if (header != null) {
                return header;
            } else {
                String lowerName = name.toLowerCase(Locale.ROOT);

                for (Map.Entry next : (Set<Map.Entry>) headers.entrySet()) {
                    String key = (String) next.getKey();
                    String value = (String) next.getValue();
                    if (TextUtils2.stringEquals(key, lowerName, true)) {
                        return value;
                    }
                }
                return null;
            }
        }
        return null;
    }

    // Classifies a request as a resource-type flag from its headers, falling back to the URL's extension.
    public static int getResourceType(String mimeType, String url, Map responseHeaders) {
        // A recognised Sec-Fetch-Dest decides the result outright. An unknown value such as
        // "report" falls through to the Accept checks.
        String secFetchDest = getHeaderIgnoreCase("Sec-Fetch-Dest", responseHeaders);
        if (secFetchDest != null) {
            String stringLowerCase = secFetchDest.toLowerCase(Locale.ROOT);

            switch (stringLowerCase) {
                case "audio":
                    return 16;
                case "document":
                case "embed":
                case "iframe":
                case "frame":
                case "object":
                    return 128;
                case "font":
                    return 8;
                case "image":
                    return 2;
                case "script":
                case "worker":
                case "serviceworker":
                case "sharedworker":
                    return 1;
                case "style":
                    return 4;
                case "track":
                case "video":
                    return 16;
                case "empty":
                    return 32;
            }
        }

        String accept = getHeaderIgnoreCase("Accept", responseHeaders);
        String fileExt = accept != null ? accept.toLowerCase(Locale.ROOT) : null;
        // A missing Accept header becomes an empty string, so none of the Accept checks match and
        // the decision moves on to X-Requested-With.
        String lowerAccept = fileExt != null ? fileExt : "";

        if (TextUtils2.startsWith(lowerAccept, "image/", false)) {
            return 2;
        } else if (StringUtils.contains(lowerAccept, "text/css", false)) {
            return 4;
        } else if (!StringUtils.contains(lowerAccept, "font/", false) && !StringUtils.contains(lowerAccept, "application/font", false)) {
            if (StringUtils.contains(lowerAccept, "javascript", false)) {
                return 1;
            } else if (!TextUtils2.startsWith(lowerAccept, "video/", false) && !TextUtils2.startsWith(lowerAccept, "audio/", false)) {

                var xRequestedWith = getHeaderIgnoreCase("X-Requested-With", responseHeaders);
                // XMLHttpRequest shares code 32 with Sec-Fetch-Dest "empty". Anything else lets
                // the URL's extension decide.
                return xRequestedWith != null && xRequestedWith.equalsIgnoreCase("XMLHttpRequest") ? 32 : inferResourceTypeByExtension(url);
            } else {
                return 16;
            }
        } else {
            return 8;
        }
    }

    /**
     * Trace for "/lib/app.min.JS?v=2": the query is cut, giving "/lib/app.min.JS"; the file name
     * is "app.min.JS"; the extension is "JS", which is lowered to "js" and returns 1. A name with
     * no dot gives an empty extension.
     */
    private static int inferResourceTypeByExtension(String url) {
        String path = StringUtils.substringBefore(url, '?');
        String fileName = StringUtils.substringAfterLast(path, '/', path);
        String ext = StringUtils.substringAfterLast(fileName, '.', "");

        switch (ext.toLowerCase(Locale.ROOT)) {
            case "js":
            case "mjs":
                return 1;
            case "css":
                return 4;
            case "woff":
            case "woff2":
            case "ttf":
            case "otf":
            case "eot":
                return 8;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "svg":
            case "webp":
            case "ico":
            case "bmp":
            case "avif":
                return 2;
            case "mp4":
            case "webm":
            case "mkv":
            case "mp3":
            case "wav":
            case "ogg":
            case "m4a":
                return 16;
            default:
                // Unknown extensions and an empty extension both yield 64.
                return 64;
        }
    }
}
