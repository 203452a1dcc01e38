/*
 * Runnable that reports a failed script HTTP request. It takes the resolver's cached WebView and,
 * if there is one, calls window.__lxHttpCallback with the request id and the error's message.
 */
package unnamed;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Hands a failed LxBridge.httpRequest back to the script on the main thread:
 * window.__lxHttpCallback(id, errorMessage).
 */
public final class FailureRunnable implements Runnable {
    private final MusicUrlResolver resolver;
    private final String id;
    private final Throwable error;

    public FailureRunnable(MusicUrlResolver resolver, String id, Throwable error) {
        this.resolver = resolver;
        this.id = id;
        this.error = error;
    }

    @Override
    public void run() {
        WebView webView = resolver.getCachedWebView();
        // With no cached WebView there is no page to tell, so the failure is dropped.
        if (webView == null) {
            return;
        }
        // JSONObject.quote turns both values into JavaScript string literals. A null message
        // reaches the script as the text "null" through String.valueOf.
        webView.evaluateJavascript("window.__lxHttpCallback(" + JSONObject.quote(id) + ", "
                + JSONObject.quote(String.valueOf(error.getMessage())) + ")", null);
    }
}
