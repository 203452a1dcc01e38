/*
 * Handles the string that a WebView script evaluation hands back to the main activity and picks
 * one of two actions by the mode given at construction. Mode 0 decodes the result as page text for
 * the tab in payload and opens the chat screen to summarize it. Any other mode decodes the result
 * as page source for the URL in payload and shows it, HTML-escaped, in a new blank tab. Results
 * that decode to blank text end in a short toast.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.ai.ChatGptActivity;

import org.json.JSONArray;
import org.json.JSONTokener;
import kotlin.jvm.internal.Intrinsics;

public final class PageValueCallback
implements ValueCallback {
    public final int mode;
    public final MainActivity activity;
    public final Object payload;

    public PageValueCallback(MainActivity mainActivity, Object payload, int n) {
        this.mode = n;
        this.activity = mainActivity;
        this.payload = payload;
    }

    @Override
    public final void onReceiveValue(Object object) {
        int mode = this.mode;
        String parsedText = null;
        Object payload = this.payload;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                BrowserTab tab = (BrowserTab)payload;
                String value = (String)object;
                String text = "";
                // WebView reports a null or undefined script result as the text null, so that
                // value, blank values and missing values all skip decoding and leave text empty.
                if (value != null && !StringUtils.isBlank(value) && !value.equals("null")) {
                    try {
                        // The value is JSON, and only a JSON string is kept, so a number or object
                        // result leaves text empty. Example: "Hello\nWorld" decodes to Hello, a
                        // newline, then World.
                        Object parsed = new JSONTokener(value).nextValue();
                        if (parsed instanceof String) {
                            parsedText = (String)parsed;
                        }
                        if (parsedText != null) {
                            text = parsedText;
                        }
                    } catch (Exception e) {
                        // If the value is not valid JSON, the raw value is trimmed and stripped of
                        // surrounding double quotes instead.
                        text = StringUtils.trimChars(StringUtils.trim(value).toString(), '"');
                    }
                    text = StringUtils.trim(text).toString();
                }
                if (StringUtils.isBlank(text)) {
                    Toast.makeText(activity, R.string.chatgpt_summarize_empty, 0).show();
                } else {
                    String url = tab.url;
                    String title = tab.title;
                    url.getClass();
                    title.getClass();
                    // The chat screen receives the summarize mode and the page's URL, title and
                    // decoded text as string extras.
                    Intent intent = new Intent(activity, ChatGptActivity.class).putExtra("mode", "summarize").putExtra("page_url", url).putExtra("page_title", title).putExtra("page_text", text);
                    intent.getClass();
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                String url = (String)payload;
                String value = (String)object;
                String source;
                if (value != null && !StringUtils.isBlank(value) && !value.equals("null")) {
                    Object parsed;
                    try {
                        // Wrapping the value in brackets lets JSONArray parse the JSON string
                        // literal and undo its escaping. Any parse error is captured as a
                        // ResultFailure, turned into null below, and so leads to the failure
                        // toast.
                        parsed = new JSONArray("[" + value + "]").getString(0);
                    } catch (Throwable e) {
                        parsed = new ResultFailure(e);
                    }
                    source = (String)(parsed instanceof ResultFailure ? null : parsed);
                } else {
                    source = null;
                }
                if (source != null && !StringUtils.isBlank(source)) {
                    // Without a session nothing is shown, not even a toast.
                    if (activity.hasSession) {
                        String escapedSource = Html.escapeHtml((String)source);
                        // Both the URL, used as the page title, and the source are HTML-escaped,
                        // so the source is displayed as text inside a pre block rather than
                        // rendered.
                        String html = HashSequence.concat("<!DOCTYPE html><meta charset=\"utf-8\"><title>", Html.escapeHtml((String)url),
                                "</title><pre style=\"white-space:pre-wrap;word-break:break-all;font:12px/1.4 monospace\">", escapedSource, "</pre>");
                        TabStore tabStore = activity.session;
                        // Reading session before it is set throws the uninitialized-property
                        // exception.
                        if (tabStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        // A blank tab is opened first and the home and alternate views are
                        // cleared, so that the new current tab is the one that gets the source
                        // title and the WebView.
                        tabStore.openTab("about:blank");
                        activity.showingHome = false;
                        activity.altViewShown = false;
                        activity.updateToolbarVisibility();
                        TabStore tabStore2 = activity.session;
                        if (tabStore2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        BrowserTab browserTab = tabStore2.getCurrentTab();
                        String title = activity.getString(R.string.menu_grid_source);
                        title.getClass();
                        browserTab.getClass();
                        browserTab.title = title;
                        WebView webView = activity.createTabWebView(browserTab, false);
                        activity.showWebView(webView);
                        // The original page URL serves as base URL for the generated HTML; UI
                        // refresh and session save follow the load.
                        webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                        activity.refreshUi();
                        activity.saveSession();
                    }
                } else {
                    Toast.makeText(activity, R.string.menu_grid_source_failed, 0).show();
                }
                return;
            }
        }
    }
}
