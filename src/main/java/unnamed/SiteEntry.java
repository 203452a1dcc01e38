package unnamed;

/** A site shown on the home page or in the sites catalog. */
public final class SiteEntry {
    public final Long id;
    public final String title;
    public final String url;
    public final String iconUrl;
    /** Where the site comes from ("user" for one the user added). */
    public final String source;
    /** The catalog's uuid of the site, the key its home copy is stored under; null when unknown. */
    public final String sourceKey;
    public final boolean ageGateEnabled;
    public final long totalClicks;
    public final long todayClicks;

    public SiteEntry(Long id, String title, String url, String iconUrl, String source) {
        this(id, title, url, iconUrl, source, null, false, 0L, 0L);
    }

    public SiteEntry(Long id, String title, String url, String iconUrl, String source, String sourceKey,
            boolean ageGateEnabled, long totalClicks, long todayClicks) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.source = source;
        this.sourceKey = sourceKey;
        this.ageGateEnabled = ageGateEnabled;
        this.totalClicks = totalClicks;
        this.todayClicks = todayClicks;
    }
}
