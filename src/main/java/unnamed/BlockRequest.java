package unnamed;

import android.net.Uri;

import java.util.Locale;

/** A request as the ad-block rules see it: lower-cased address, host and path, the page and the type bit. */
public final class BlockRequest {
    public final String url;
    public final String host;
    public final String path;
    public final String pageHost;
    public final boolean thirdParty;
    public final int type;

    public BlockRequest(String url, String pageUrl, int type) {
        this.url = url.toLowerCase(Locale.ROOT);
        String requestHost = Uri.parse(url).getHost();
        this.host = requestHost != null ? StringUtils.trimChar(requestHost.toLowerCase(Locale.ROOT), '.') : "";
        int scheme = this.url.indexOf("://");
        int slash = this.url.indexOf('/', scheme >= 0 ? scheme + 3 : 0);
        this.path = slash >= 0 ? this.url.substring(slash) : "/";
        String page = pageUrl != null ? Uri.parse(pageUrl).getHost() : null;
        this.pageHost = page != null ? page.toLowerCase(Locale.ROOT) : null;
        this.thirdParty = this.pageHost != null && !baseDomain(this.host).equals(baseDomain(this.pageHost));
        this.type = type;
    }

    /** The last two labels of a host ("ads.example.com" -> "example.com"). */
    public static String baseDomain(String host) {
        int last = host.lastIndexOf('.');
        int previous = last > 0 ? host.lastIndexOf('.', last - 1) : -1;
        return previous >= 0 ? host.substring(previous + 1) : host;
    }
}
