package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a click on a home/catalog site to the backend, which counts the site's clicks. */
public final class SiteClickReporter {
    private SiteClickReporter() {
    }

    /** Sends the click; the site id is left out when unknown. Runs on the caller's (background) thread. */
    public static void report(Long siteId, String title, String url) throws JSONException {
        JSONObject body = new JSONObject();
        if (siteId != null) {
            body.put("site_id", siteId.longValue());
        }
        body.put("title", title);
        body.put("url", url);
        AdBlockUtils.postJson("/api/v1/sites/click", body, null);
    }
}
