package unnamed;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The request side of the ad blocker: whether a page's request is blocked by the parsed rules of
 * the lists (AdBlockManager.ruleCache) and of the app's and the user's own rules (pageRuleCache).
 * An exception rule in either wins over every block rule; the switch and the site whitelist
 * (AdBlockManager.shouldBlock) are checked first.
 */
public final class RequestBlocker {
    /** Memo entries kept at most before a memo map is started afresh. */
    private static final int MEMO_LIMIT = 4096;

    public static boolean applies(NetworkRule rule, BlockRequest request) {
        return rule.matchesAddress(request) && rule.getOptions().appliesTo(request);
    }

    /** Whether the request for url (type bit as SizeEstimator.getResourceType gives it) made by the page at pageUrl is blocked. */
    public static boolean shouldBlockRequest(String url, String pageUrl, int type) {
        if (url == null || !(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ws:") || url.startsWith("wss:"))) {
            return false;
        }
        String pageHost = pageUrl != null ? Uri.parse(pageUrl).getHost() : null;
        Map<String, Boolean> pages = memo(AdBlockManager.hostMatchCache);
        String pageKey = String.valueOf(pageHost);
        Boolean pageOn = pages.get(pageKey);
        if (pageOn == null) {
            pageOn = AdBlockManager.shouldBlock(pageUrl);
            pages.put(pageKey, pageOn);
        }
        if (!pageOn) {
            return false;
        }
        Map<String, Boolean> requests = memo(AdBlockManager.urlMatchCache);
        String key = pageHost + " " + type + " " + url;
        Boolean blocked = requests.get(key);
        if (blocked == null) {
            BlockRequest request = new BlockRequest(url, pageUrl, type);
            ParsedFilters lists = (ParsedFilters) ((AtomicReference) AdBlockManager.ruleCache.primary).get();
            ParsedFilters own = (ParsedFilters) ((AtomicReference) AdBlockManager.pageRuleCache.primary).get();
            blocked = (matches(lists, request, false) || matches(own, request, false))
                    && !matches(lists, request, true) && !matches(own, request, true);
            requests.put(key, blocked);
        }
        return blocked;
    }

    /**
     * For the WebViewClient: an empty response for a blocked request, counted in SpeedBlockStats;
     * null lets the request through.
     */
    public static WebResourceResponse blockedResponse(String url, String pageUrl, int type) {
        if (!shouldBlockRequest(url, pageUrl, type)) {
            return null;
        }
        SpeedBlockStats.increment();
        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
    }

    private static boolean matches(ParsedFilters filters, BlockRequest request, boolean exception) {
        return filters != null && filters.matches(request, exception);
    }

    /** The memo map in the reference (emptied by setting it to null when rules or settings change). */
    private static Map<String, Boolean> memo(AtomicReference reference) {
        Map<String, Boolean> map = (Map<String, Boolean>) reference.get();
        if (map == null || map.size() >= MEMO_LIMIT) {
            Map<String, Boolean> fresh = new ConcurrentHashMap<>();
            reference.compareAndSet(map, fresh);
            map = (Map<String, Boolean>) reference.get();
            if (map == null) {
                map = fresh;
            }
        }
        return map;
    }
}
