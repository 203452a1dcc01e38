package unnamed;

/** String helpers of the home shortcut store. */
public final class HashUtils {

    private HashUtils() {
    }

    /** The part of url after its scheme ("://"), or fallback when url has no scheme. */
    public static String normalize(String url, String fallback) {
        int index = url.indexOf("://");
        return index < 0 ? fallback : url.substring(index + 3);
    }

    /**
     * The base string of the Migu signed search, later MD5-hashed: keyword, secret and timestamp
     * joined in that order (the first commit does not show the formula).
     */
    public static String signWith(String keyword, String secret, String timestamp) {
        return keyword + secret + timestamp;
    }
}
