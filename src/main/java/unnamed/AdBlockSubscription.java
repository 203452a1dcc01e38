package unnamed;

/** One filter-list subscription: its id, the address it is downloaded from and its cache file name under filesDir/adblock. */
public final class AdBlockSubscription {
    public final String id;
    public final String url;
    public final String cacheName;

    public AdBlockSubscription(String id, String url, String cacheName) {
        this.id = id;
        this.url = url;
        this.cacheName = cacheName;
    }
}
