/*
 * Handles WebView page events for two screens, chosen by variant: 0 serves the discover reader,
 * and any other value serves source verification. Each callback casts host to the matching
 * activity. In the reader, page starts show the progress bar, and page finishes hide it, clear any
 * pending history and inject an image-tap script; non-http link taps go to external handlers. In
 * verification, the URL is reported on page finish (and on start when updateUrlOnStart is set),
 * finishes probe the page with a script, and loads of unusual schemes are blocked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import dev.qki.browser.ui.discover.DiscoverActivity;
import dev.qki.browser.ui.discover.DiscoverArticleImageBridge;
import dev.qki.browser.ui.novel.SourceVerifyActivity;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class WebPageClient extends WebViewClient {
    /**
     * Selects the branch in every callback. With 0 the host must be a DiscoverActivity, otherwise
     * a SourceVerifyActivity, or the cast throws ClassCastException.
     */
    public final int variant;
    public final ContextHolder host;

    public WebPageClient(ContextHolder contextHolder, int n) {
        this.variant = n;
        this.host = contextHolder;
    }

    /**
     * The reader branch hides the progress bar (8 is View.GONE) and then runs optional steps. The
     * verification branch lets the base class run first, then reports the finished URL and probes
     * the page.
     */
    @Override
    public final void onPageFinished(WebView webView, String string2) {
        int n = this.variant;
        ContextHolder holder = this.host;
        switch (n) {
            case 0: {
                DiscoverActivity activity = (DiscoverActivity) holder;
                DiscoverActivityBinding binding = activity.binding;
                // A null binding makes the Intrinsics call throw
                // UninitializedPropertyAccessException naming "binding", so the throw null after
                // it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.readerProgress).setVisibility(8);
                // History is cleared only after the pending load finishes, which leaves the newly
                // loaded page as the remaining entry. Resetting the flag lets later pages build
                // history normally.
                if (activity.clearHistoryPending && webView != null) {
                    webView.clearHistory();
                    activity.clearHistoryPending = false;
                }
                // Injection needs a WebView, preview enabled and a real address: a null, blank or
                // about:blank URL (in any letter case) skips both the script and the delayed task
                // below.
                if (webView != null && activity.imagePreviewEnabled && string2 != null && !StringUtils.isBlank(string2) && !string2.equalsIgnoreCase("about:blank")) {
                    // The script ignores a click that follows a scroll: a gesture counts as a
                    // scroll once it moves more than 10 px (dx*dx + dy*dy > 100) or uses more than
                    // one finger. Opens within 450 ms of the last one are dropped. A marker
                    // attribute on the root element stops listeners from being added twice on
                    // re-injection. The page's bridge invoke functions are wrapped on each run but
                    // flagged so each is wrapped once; a wrapped preview call uses the given URLs,
                    // or the collected ones if none usable are given, and reports ":ok" to its
                    // callback when a preview opens.
                    DiscoverArticleImageBridge.Companion.getClass();
                    // Hooks article image taps so they open in the native image preview.
                    try {
                        // The script counts as content images those inside the article root (a
                        // known container id or class, else the body) that are not QR codes,
                        // avatars or emoji by id or class, and are not under 48 px in either known
                        // dimension. URLs are taken from lazy-load attributes before src, lose
                        // their fragment, must be http(s), and are de-duplicated. A click on such
                        // an image cancels the event and passes the JSON list and the tapped
                        // index, clamped to the list, to the bridge's open.
                        webView.evaluateJavascript("(function(){\n  var MARK='data-qki-discover-img';\n  var BRIDGE='QkiDiscoverImage';\n  function absUrl(u){\n    try { return new URL(u, location.href).href; } catch(e){ return String(u||''); }\n  }\n  function cleanUrl(u){\n    u = String(u||'').trim().replace(/&amp;/gi,'&');\n    if (!u || u.indexOf('data:')===0) return '';\n    var i = u.indexOf('#');\n    if (i>=0) u = u.substring(0,i);\n    u = absUrl(u);\n    if (!/^https?:/i.test(u)) return '';\n    return u;\n  }\n  function imgUrl(img){\n    if (!img) return '';\n    return cleanUrl(\n      img.getAttribute('data-src')\n      || img.getAttribute('data-original')\n      || img.getAttribute('data-backsrc')\n      || img.getAttribute('data-fail')\n      || img.currentSrc\n      || img.src\n      || ''\n    );\n  }\n  function contentRoot(){\n    return document.getElementById('js_content')\n      || document.getElementById('img-content')\n      || document.querySelector('#page-content .rich_media_content')\n      || document.querySelector('.rich_media_content')\n      || document.body;\n  }\n  function isSkipImg(img){\n    if (!img || (img.tagName||'').toUpperCase() !== 'IMG') return true;\n    var id = img.id || '';\n    if (/qr_code|qrcode|weapp_code|author_avatar|js_pc_qr/i.test(id)) return true;\n    var cls = String(img.className||'');\n    if (/\\b(qrcode|qr_code|avatar|emoji|we-emoji|icon_emotion|wx_follow|profile_avatar|jump_author_avatar)\\b/i.test(cls)) return true;\n    return false;\n  }\n  function isContentImg(img){\n    if (isSkipImg(img)) return false;\n    var root = contentRoot();\n    if (root && !root.contains(img)) return false;\n    var cls = String(img.className||'');\n    if (/\\brich_pages\\b/i.test(cls) || /\\bwxw-img\\b/i.test(cls)) {\n      return !!imgUrl(img);\n    }\n    var w = img.naturalWidth || img.width || 0;\n    var h = img.naturalHeight || img.height || 0;\n    if ((w > 0 && w < 48) || (h > 0 && h < 48)) return false;\n    return !!imgUrl(img);\n  }\n  function collect(){\n    var root = contentRoot();\n    var nodes = root.querySelectorAll('img.rich_pages, img.wxw-img, img');\n    var out = [];\n    var seen = {};\n    for (var i=0;i<nodes.length;i++){\n      var img = nodes[i];\n      if (!isContentImg(img)) continue;\n      var u = imgUrl(img);\n      if (!u || seen[u]) continue;\n      seen[u]=1;\n      out.push(u);\n    }\n    return out;\n  }\n  function openPreview(urls, idx){\n    if (!urls || !urls.length) return false;\n    var now = Date.now();\n    if (window.__qkiImgOpenAt && now - window.__qkiImgOpenAt < 450) return true;\n    window.__qkiImgOpenAt = now;\n    idx = Math.max(0, Math.min(idx|0, urls.length-1));\n    try {\n      var b = window[BRIDGE];\n      if (b && b.open) {\n        b.open(JSON.stringify(urls), idx);\n        return true;\n      }\n    } catch (err) {}\n    return false;\n  }\n  function openFromArgs(args){\n    args = args || {};\n    var urls = args.urls || args.imgUrls || args.imageUrls || [];\n    if (typeof urls === 'string') {\n      try { urls = JSON.parse(urls); } catch(e){ urls = [urls]; }\n    }\n    if (!Array.isArray(urls)) urls = [];\n    var cleaned = [];\n    var seen = {};\n    for (var i=0;i<urls.length;i++){\n      var u = cleanUrl(urls[i]);\n      if (!u || seen[u]) continue;\n      seen[u]=1;\n      cleaned.push(u);\n    }\n    if (!cleaned.length) cleaned = collect();\n    if (!cleaned.length) return false;\n    var cur = cleanUrl(args.current || args.currentImgUrl || args.url || '');\n    var idx = 0;\n    if (cur) {\n      for (var j=0;j<cleaned.length;j++){\n        if (cleaned[j]===cur) { idx=j; break; }\n      }\n    }\n    return openPreview(cleaned, idx);\n  }\n  function hookInvoke(bridge){\n    if (!bridge || bridge.__qkiImgHooked) return;\n    var raw = bridge.invoke;\n    if (typeof raw !== 'function') return;\n    bridge.__qkiImgHooked = 1;\n    bridge.invoke = function(api, params, cb){\n      var name = String(api||'');\n      if (name==='imagePreview' || name==='previewImage' || name==='previewImages') {\n        if (openFromArgs(params||{})) {\n          try { if (typeof cb==='function') cb({err_msg: name+':ok'}); } catch(e){}\n          return;\n        }\n      }\n      return raw.apply(this, arguments);\n    };\n  }\n  function hookBridge(){\n    try {\n      if (window.WeixinJSBridge) hookInvoke(window.WeixinJSBridge);\n    } catch(e){}\n    try {\n      if (window.wx && window.wx.invoke) {\n        var wx = window.wx;\n        if (!wx.__qkiImgHooked) {\n          wx.__qkiImgHooked = 1;\n          var rawWx = wx.invoke;\n          wx.invoke = function(api, params, cb){\n            var name = String(api||'');\n            if (name==='previewImage' || name==='imagePreview') {\n              if (openFromArgs(params||{})) {\n                try { if (typeof cb==='function') cb({errMsg: name+':ok'}); } catch(e){}\n                return;\n              }\n            }\n            return rawWx.apply(this, arguments);\n          };\n        }\n      }\n    } catch(e){}\n  }\n  function onImgActivate(e){\n    if (window.__qkiImgTouchMoved) return;\n    var t = e.target;\n    if (!t) return;\n    if ((t.tagName||'').toUpperCase() !== 'IMG') {\n      t = t.closest ? t.closest('img') : null;\n    }\n    if (!isContentImg(t)) return;\n    var urls = collect();\n    if (!urls.length) return;\n    var cur = imgUrl(t);\n    var idx = 0;\n    for (var i=0;i<urls.length;i++){\n      if (urls[i]===cur) { idx=i; break; }\n    }\n    if (e.cancelable) e.preventDefault();\n    e.stopPropagation();\n    if (e.stopImmediatePropagation) e.stopImmediatePropagation();\n    openPreview(urls, idx);\n  }\n  function onTouchStart(e){\n    window.__qkiImgTouchMoved = false;\n    if (!e.touches || e.touches.length !== 1) return;\n    window.__qkiImgTouchX = e.touches[0].clientX;\n    window.__qkiImgTouchY = e.touches[0].clientY;\n  }\n  function onTouchMove(e){\n    if (!e.touches || e.touches.length !== 1) {\n      window.__qkiImgTouchMoved = true;\n      return;\n    }\n    var dx = e.touches[0].clientX - (window.__qkiImgTouchX||0);\n    var dy = e.touches[0].clientY - (window.__qkiImgTouchY||0);\n    if (dx*dx + dy*dy > 100) window.__qkiImgTouchMoved = true;\n  }\n  hookBridge();\n  document.addEventListener('WeixinJSBridgeReady', hookBridge, false);\n  if (document.documentElement.getAttribute(MARK) === '1') return;\n  document.documentElement.setAttribute(MARK, '1');\n  document.addEventListener('touchstart', onTouchStart, true);\n  document.addEventListener('touchmove', onTouchMove, true);\n  // 只用 click，避免上滑松手 touchend 误开相册\n  document.addEventListener('click', onImgActivate, true);\n})();", null);
                    }
                    catch (Exception exception) {}
                    // Roughly 900 ms later, a DispatchRunnable2 for this activity and WebView is
                    // posted to the WebView's queue. An exception from evaluateJavascript,
                    // swallowed above, does not prevent it.
                    webView.postDelayed(new DispatchRunnable2(activity, webView, 2), 900L);
                }
                return;
            }
            default: {
                super.onPageFinished(webView, string2);
                SourceVerifyActivity activity = (SourceVerifyActivity) holder;
                activity.onUrlChanged(string2);
                if (webView != null) {
                    // The expression yields the string true or false, which is passed to
                    // VerificationResultCallback variant 1. Without a WebView the probe is
                    // skipped, although the URL has already been reported.
                    webView.evaluateJavascript("!!window._cf_chl_opt", new VerificationResultCallback(activity, 1));
                }
                return;
            }
        }
    }

    /**
     * The reader branch makes the progress bar visible (0 is View.VISIBLE), to be hidden again on
     * finish. The verification branch reports the starting URL only while updateUrlOnStart is set,
     * whereas page finishes always report it.
     */
    @Override
    public final void onPageStarted(WebView webView, String string2, Bitmap bitmap) {
        int n = this.variant;
        ContextHolder contextHolder = this.host;
        switch (n) {
            case 0: {
                DiscoverActivityBinding binding = ((DiscoverActivity) contextHolder).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.readerProgress).setVisibility(0);
                return;
            }
            default: {
                super.onPageStarted(webView, string2, bitmap);
                SourceVerifyActivity activity = (SourceVerifyActivity) contextHolder;
                if (activity.updateUrlOnStart) {
                    activity.onUrlChanged(string2);
                }
                return;
            }
        }
    }

    /**
     * Returning true cancels the WebView's own load of the requested URL, and false lets the load
     * proceed.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        int n = this.variant;
        String string2 = null;
        switch (n) {
            case 0: {
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        string2 = uri.toString();
                    }
                }
                // A missing request or URL becomes an empty string, which fails the blank check
                // below and so returns false.
                if (string2 == null) {
                    string2 = "";
                }
                // Non-http links are handed over to external handlers.
                if (!StringUtils.isBlank(string2) && !TextUtils2.startsWith(string2, "http://", true) && !TextUtils2.startsWith(string2, "https://", true) && webView != null) {
                    // The load is cancelled only when ExternalUrlHandler.open reports success; if
                    // it declines, false lets the WebView try the link itself. For example, a
                    // handled tel: link returns true, while an https address returns false without
                    // calling the handler.
                    Context context = webView.getContext();
                    if (ExternalUrlHandler.open(context, string2, webView)) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        String scheme = uri.getScheme();
                        if (scheme != null) {
                            // Lowercasing with Locale.ROOT lets "HTTPS" match "https" whatever the
                            // device locale is.
                            string2 = scheme.toLowerCase(Locale.ROOT);
                        }
                    }
                }
                // Every scheme except http, https, data and about is blocked. A missing request,
                // URL or scheme returns false, so the WebView loads normally. For instance an
                // intent: link returns true, while HTTP becomes http and returns false.
                return string2 != null && !string2.equals("http") && !string2.equals("https") && !string2.equals("data") && !string2.equals("about");
            }
        }
    }
}
