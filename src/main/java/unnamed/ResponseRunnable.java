/*
 * Builds a response object from the OkHttp Response's code and message plus the headers and body
 * read earlier. It passes the object to the page script through evaluateJavascript on the
 * resolver's cached WebView, with the request id as the first argument.
 */
package unnamed;

import android.webkit.WebView;

import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a finished LxBridge.httpRequest back to the script on the main thread:
 * window.__lxHttpCallback(id, null, {statusCode, statusMessage, headers, body}).
 */
public final class ResponseRunnable implements Runnable {
    private final MusicUrlResolver resolver;
    private final String id;
    private final Response response;
    private final JSONObject headers;
    private final String body;

    public ResponseRunnable(MusicUrlResolver resolver, String id, Response response, JSONObject headers, String body, int kind) {
        this.resolver = resolver;
        this.id = id;
        this.response = response;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void run() {
        WebView webView = resolver.getCachedWebView();
        // Without a cached WebView nothing can be called, and the response is dropped without a
        // callback.
        if (webView == null) {
            return;
        }
        try {
            JSONObject resp = new JSONObject();
            resp.put("statusCode", response.code());
            resp.put("statusMessage", response.message());
            resp.put("headers", headers);
            resp.put("body", body);
            // JSONObject.quote turns id into a JS string literal, and resp's toString is JSON,
            // which is also a valid JS object literal.
            webView.evaluateJavascript("window.__lxHttpCallback(" + JSONObject.quote(id) + ", null, " + resp + ")", null);
        } catch (JSONException e) {
            // On a JSON error, the callback gets the error message as its second argument and no
            // response object.
            webView.evaluateJavascript("window.__lxHttpCallback(" + JSONObject.quote(id) + ", " + JSONObject.quote(String.valueOf(e.getMessage())) + ")", null);
        }
    }
}
