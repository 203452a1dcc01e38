package unnamed;

/** A backend address to fetch, with the one to use when it is blank. */
public final class FetchSpec {
    public final String url;
    public final String fallbackUrl;

    public FetchSpec(String url, String fallbackUrl) {
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }
}
