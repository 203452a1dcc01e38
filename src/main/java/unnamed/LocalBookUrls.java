package unnamed;

/** The urls of imported local books: local://&lt;32 hex id&gt;, chapters local://&lt;id&gt;#&lt;index&gt;. */
public final class LocalBookUrls {
    private LocalBookUrls() {
    }

    /** The book id of a local book url (a chapter's #index is dropped), or null when the url is not one. */
    public static String extractId(String url) {
        if (url == null || !url.startsWith("local://")) {
            return null;
        }
        String id = url.substring("local://".length());
        int hash = id.indexOf('#');
        if (hash >= 0) {
            id = id.substring(0, hash);
        }
        return LocalBookStore.HEX32_PATTERN.matches(id) ? id : null;
    }
}
