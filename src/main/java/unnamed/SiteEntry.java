package unnamed;

/** A site shown on the home page or in the sites catalog. */
public final class SiteEntry {
    public final Long id;
    public final String title;
    public final String url;
    public final String iconUrl;
    public final String sourceKey;

    public SiteEntry(Long id, String title, String url, String iconUrl, String sourceKey) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.sourceKey = sourceKey;
    }
}
