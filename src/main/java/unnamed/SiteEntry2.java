package unnamed;

/** A site on the home screen as the home-site store keeps it. */
public final class SiteEntry2 {
    public final Long id;
    public final String name;
    public final String title;
    public final String url;
    public final String host;

    public SiteEntry2(Long id, String name, String title, String url, String host) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.url = url;
        this.host = host;
    }
}
