/*
 * Reduces a URL string to a lowercase http or https origin. Blank, unparsable, non-http(s) or
 * hostless input gives null.
 */
package unnamed;

import android.net.Uri;

import java.util.Locale;

public abstract class UrlOrigins {
    public static String parseOrigin(String url) {
        Uri uri;
        if (url == null || StringUtils.isBlank(url)) {
            return null;
        }
        try {
            uri = Uri.parse(StringUtils.trim(url).toString());
        } catch (Throwable th) {
            uri = null;
        }
        return toOrigin(uri);
    }

    // Builds "scheme://host[:port]" for http(s) URIs, leaving out the default port.
    public static String toOrigin(Uri uri) {
        String host;
        String scheme;
        String trim;
        if (uri != null && (scheme = uri.getScheme()) != null) {
            String lowerCase = scheme.toLowerCase(Locale.ROOT);
            if ((lowerCase.equals("http") || lowerCase.equals("https")) && (host = uri.getHost()) != null && (trim = StringUtils.trim(host).toString()) != null) {
                String lowerCase2 = trim.toLowerCase(Locale.ROOT);
                // A host that is blank after trimming counts as missing.
                String lowerCase3 = lowerCase2.length() > 0 ? lowerCase2 : null;
                if (lowerCase3 != null) {
                    int port = uri.getPort();
                    int i = lowerCase.equals("https") ? 443 : 80;
                    return (port <= 0 || port == i) ? Checks.concat(lowerCase, "://", lowerCase3) : lowerCase + "://" + lowerCase3 + ":" + port;
                }
            }
        }
        return null;
    }
}
