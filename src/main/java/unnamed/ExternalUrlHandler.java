package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Hands a non-http(s) link from a page to the app that handles its scheme. */
public final class ExternalUrlHandler {
    private ExternalUrlHandler() {
    }

    /** Returns true when the link was handed on (the launch itself reports failures). */
    public static boolean open(Context context, String url, WebView view) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent;
        try {
            intent = url.regionMatches(true, 0, "intent:", 0, 7) ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        new DeferredTask(context, intent, url, view, 3).invoke();
        return true;
    }
}
