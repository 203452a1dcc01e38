package unnamed;

/**
 * Last resort for a track its own source can't serve: the same song found on Kuwo by title and
 * singer, resolved through Kuwo's URL service.
 */
public final class FallbackUrlResolver {
    private FallbackUrlResolver() {
    }

    public static String resolveUrl(Conversation info, String quality) throws java.io.IOException {
        String keyword = (info.name + " " + (info.singer == null ? "" : info.singer)).trim();
        if (keyword.isEmpty()) {
            return null;
        }
        for (Conversation song : KuwoSearch.search(1, keyword, 8, 0).songs) {
            if (song.name != null && song.name.equalsIgnoreCase(info.name)) {
                return KuwoUrlResolver.resolveKuwoUrl(song.songmid, quality);
            }
        }
        return null;
    }
}
