/*
 * Runs one of many unrelated jobs as a Runnable, chosen by the integer taskId fixed at
 * construction and applied to two untyped references, target and payload. run() switches on
 * taskId, casts target and payload to the types that branch expects, and performs the work, so a
 * wrong pairing of id and arguments only shows up as a ClassCastException when the job runs. The
 * jobs include media-session player wiring, camera surface setup, playback metrics forwarding,
 * panel animation, script injection into a reader WebView, and an HTTP proxy whose outcome is
 * posted back through a resolver's main-thread Handler. Any id that no case matches, including
 * values above 28, falls to the default layout branch.
 */
package unnamed;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.discover.DiscoverActivity;
import dev.qki.browser.ui.discover.DiscoverArticleImageBridge;
import dev.qki.browser.ui.music.MusicActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Result.Failure;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.session.SessionResult;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(). Each constructor sets it and nothing changes it afterwards, so
     * a given instance always performs the same job.
     */
    public final int taskId;
    /**
     * First argument of the job. Its runtime type must match what the branch for taskId casts it
     * to, for example the request JSON String when taskId is 12.
     */
    public final Object target;
    /**
     * Second argument of the job. It may be null only where a branch checks for null, as branch 7
     * does for its second Closeable2.
     */
    public final Object payload;

    /**
     * Fixes taskId at 20, so run() only null-checks session and then runs runnable synchronously
     * on whatever thread executes this instance.
     */
    public DispatchRunnable2(MediaSessionImpl session, MediaItemHolder item, Runnable runnable) {
        this.taskId = 20;
        this.target = session;
        this.payload = runnable;
    }

    /**
     * General form used for the other ids. The caller must pair taskId with target and payload
     * objects of the types that branch casts to.
     */
    public DispatchRunnable2(Object target, Object payload, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes taskId at 12 and stores the request JSON as target and the resolver as payload, which
     * branch 12 reads back in that order.
     */
    public DispatchRunnable2(JsBridge bridge, String requestJson, MusicUrlResolver resolver) {
        this.taskId = 12;
        this.target = requestJson;
        this.payload = resolver;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // Delivers the event to the listener set held by the registration's holder,
                // through its h.a call.
                ListenerRegistration reg = (ListenerRegistration) target;
                ListenerEvent event = (ListenerEvent) payload;
                ((ListenerSetHolder) reg.holder).h.a(event);
                return;
            }
            case 1: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                String stackTrace = (String) payload;
                try {
                    deferrableSurface.e.get();
                    // When the wait on deferrableSurface.e returns normally, termination is
                    // reported through e(...) with the static counter m already decremented and
                    // the current value of l.
                    deferrableSurface.e(DeferrableSurface.m.decrementAndGet(), DeferrableSurface.l.get(),
                            "Surface terminated");
                    return;
                } catch (Exception e) {
                    // Any exception from the wait is logged together with the stack trace string
                    // captured as payload. It is then rethrown as an IllegalArgumentException
                    // built while holding the lock on a, so the closed flag c and use count b in
                    // the message are read together.
                    Log2.warn("DeferrableSurface",
                            "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.a) {
                        String message = String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface, deferrableSurface.c, deferrableSurface.b);
                        throw new IllegalArgumentException(message, e);
                    }
                }
            }
            case 2: {
                DiscoverActivity activity = (DiscoverActivity) target;
                final WebView webView = (WebView) payload;
                // Skips injection entirely when the reader is closed or the activity is finishing.
                if (!activity.readerOpen || activity.isFinishing()) {
                    return;
                }
                // The script keeps only http or https image URLs, made absolute against the page,
                // with fragments and entity-encoded ampersands removed and data: URLs dropped.
                // Images inside the article root are kept unless their id or class marks them as
                // codes, avatars or emoji, or a known width or height is below 48 pixels.
                // Duplicates are removed in document order.
                final DiscoverArticleImageBridge.Companion companion = DiscoverArticleImageBridge.Companion;
                // Name under which the script looks up its target object on window. Opening a
                // preview calls window[jsName].open with a JSON array of URLs and an index.
                final String jsName = "QkiDiscoverImage";
                // A tap opens a preview only on click, and only when no touchmove used more than
                // one finger or moved beyond a squared distance of 100: dx 6 and dy 9 give 117,
                // which counts as a move. openPreview ignores another open within 450 ms and
                // clamps the index, so index 7 with 3 URLs becomes 2. Bridge invoke hooks carry a
                // per-object flag and are retried on the ready event. Listeners install once per
                // document because the MARK check runs after hookBridge.
                final String js = "(function(){\n  var MARK='data-qki-discover-img';\n  var BRIDGE='" + jsName + "';\n" +
                        "  function absUrl(u){\n    try { return new URL(u, location.href).href; } catch(e){ return String(u||''); }\n  }\n" +
                        "  function cleanUrl(u){\n    u = String(u||'').trim().replace(/&amp;/gi,'&');\n" +
                        "    if (!u || u.indexOf('data:')===0) return '';\n    var i = u.indexOf('#');\n" +
                        "    if (i>=0) u = u.substring(0,i);\n    u = absUrl(u);\n    if (!/^https?:/i.test(u)) return '';\n    return u;\n  }\n" +
                        "  function imgUrl(img){\n    if (!img) return '';\n    return cleanUrl(\n" +
                        "      img.getAttribute('data-src')\n      || img.getAttribute('data-original')\n" +
                        "      || img.getAttribute('data-backsrc')\n      || img.getAttribute('data-fail')\n" +
                        "      || img.currentSrc\n      || img.src\n      || ''\n    );\n  }\n" +
                        "  function contentRoot(){\n    return document.getElementById('js_content')\n" +
                        "      || document.getElementById('img-content')\n      || document.querySelector('#page-content .rich_media_content')\n" +
                        "      || document.querySelector('.rich_media_content')\n      || document.body;\n  }\n" +
                        "  function isSkipImg(img){\n    if (!img || (img.tagName||'').toUpperCase() !== 'IMG') return true;\n" +
                        "    var id = img.id || '';\n    if (/qr_code|qrcode|weapp_code|author_avatar|js_pc_qr/i.test(id)) return true;\n" +
                        "    var cls = String(img.className||'');\n" +
                        "    if (/\\b(qrcode|qr_code|avatar|emoji|we-emoji|icon_emotion|wx_follow|profile_avatar|jump_author_avatar)\\b/i.test(cls)) return true;\n" +
                        "    return false;\n  }\n" +
                        "  function isContentImg(img){\n    if (isSkipImg(img)) return false;\n    var root = contentRoot();\n" +
                        "    if (root && !root.contains(img)) return false;\n    var cls = String(img.className||'');\n" +
                        "    if (/\\brich_pages\\b/i.test(cls) || /\\bwxw-img\\b/i.test(cls)) {\n      return !!imgUrl(img);\n    }\n" +
                        "    var w = img.naturalWidth || img.width || 0;\n    var h = img.naturalHeight || img.height || 0;\n" +
                        "    if ((w > 0 && w < 48) || (h > 0 && h < 48)) return false;\n    return !!imgUrl(img);\n  }\n" +
                        "  function collect(){\n    var root = contentRoot();\n" +
                        "    var nodes = root.querySelectorAll('img.rich_pages, img.wxw-img, img');\n" +
                        "    var out = [];\n    var seen = {};\n    for (var i=0;i<nodes.length;i++){\n      var img = nodes[i];\n" +
                        "      if (!isContentImg(img)) continue;\n      var u = imgUrl(img);\n" +
                        "      if (!u || seen[u]) continue;\n      seen[u]=1;\n      out.push(u);\n    }\n    return out;\n  }\n" +
                        "  function openPreview(urls, idx){\n    if (!urls || !urls.length) return false;\n" +
                        "    var now = Date.now();\n" +
                        "    if (window.__qkiImgOpenAt && now - window.__qkiImgOpenAt < 450) return true;\n" +
                        "    window.__qkiImgOpenAt = now;\n" +
                        "    idx = Math.max(0, Math.min(idx|0, urls.length-1));\n    try {\n" +
                        "      var b = window[BRIDGE];\n      if (b && b.open) {\n        b.open(JSON.stringify(urls), idx);\n        return true;\n      }\n" +
                        "    } catch (err) {}\n    return false;\n  }\n" +
                        "  function openFromArgs(args){\n    args = args || {};\n" +
                        "    var urls = args.urls || args.imgUrls || args.imageUrls || [];\n" +
                        "    if (typeof urls === 'string') {\n      try { urls = JSON.parse(urls); } catch(e){ urls = [urls]; }\n    }\n" +
                        "    if (!Array.isArray(urls)) urls = [];\n    var cleaned = [];\n    var seen = {};\n" +
                        "    for (var i=0;i<urls.length;i++){\n      var u = cleanUrl(urls[i]);\n" +
                        "      if (!u || seen[u]) continue;\n      seen[u]=1;\n      cleaned.push(u);\n    }\n" +
                        "    if (!cleaned.length) cleaned = collect();\n" +
                        "    if (!cleaned.length) return false;\n" +
                        "    var cur = cleanUrl(args.current || args.currentImgUrl || args.url || '');\n" +
                        "    var idx = 0;\n    if (cur) {\n      for (var j=0;j<cleaned.length;j++){\n" +
                        "        if (cleaned[j]===cur) { idx=j; break; }\n      }\n    }\n" +
                        "    return openPreview(cleaned, idx);\n  }\n" +
                        "  function hookInvoke(bridge){\n" +
                        "    if (!bridge || bridge.__qkiImgHooked) return;\n" +
                        "    var raw = bridge.invoke;\n    if (typeof raw !== 'function') return;\n" +
                        "    bridge.__qkiImgHooked = 1;\n    bridge.invoke = function(api, params, cb){\n" +
                        "      var name = String(api||'');\n" +
                        "      if (name==='imagePreview' || name==='previewImage' || name==='previewImages') {\n" +
                        "        if (openFromArgs(params||{})) {\n" +
                        "          try { if (typeof cb==='function') cb({err_msg: name+':ok'}); } catch(e){}\n" +
                        "          return;\n        }\n      }\n      return raw.apply(this, arguments);\n    };\n  }\n" +
                        "  function hookBridge(){\n    try {\n" +
                        "      if (window.WeixinJSBridge) hookInvoke(window.WeixinJSBridge);\n" +
                        "    } catch(e){}\n    try {\n" +
                        "      if (window.wx && window.wx.invoke) {\n        var wx = window.wx;\n" +
                        "        if (!wx.__qkiImgHooked) {\n          wx.__qkiImgHooked = 1;\n          var rawWx = wx.invoke;\n" +
                        "          wx.invoke = function(api, params, cb){\n            var name = String(api||'');\n" +
                        "            if (name==='previewImage' || name==='imagePreview') {\n" +
                        "              if (openFromArgs(params||{})) {\n                try { if (typeof cb==='function') cb({errMsg: name+':ok'}); } catch(e){}\n" +
                        "                return;\n              }\n            }\n            return rawWx.apply(this, arguments);\n          };\n        }\n" +
                        "      }\n    } catch(e){}\n  }\n" +
                        "  function onImgActivate(e){\n" +
                        "    if (window.__qkiImgTouchMoved) return;\n" +
                        "    var t = e.target;\n    if (!t) return;\n    if ((t.tagName||'').toUpperCase() !== 'IMG') {\n" +
                        "      t = t.closest ? t.closest('img') : null;\n    }\n    if (!isContentImg(t)) return;\n" +
                        "    var urls = collect();\n    if (!urls.length) return;\n" +
                        "    var cur = imgUrl(t);\n    var idx = 0;\n" +
                        "    for (var i=0;i<urls.length;i++){\n      if (urls[i]===cur) { idx=i; break; }\n    }\n" +
                        "    if (e.cancelable) e.preventDefault();\n    e.stopPropagation();\n" +
                        "    if (e.stopImmediatePropagation) e.stopImmediatePropagation();\n" +
                        "    openPreview(urls, idx);\n  }\n" +
                        "  function onTouchStart(e){\n    window.__qkiImgTouchMoved = false;\n" +
                        "    if (!e.touches || e.touches.length !== 1) return;\n" +
                        "    window.__qkiImgTouchX = e.touches[0].clientX;\n" +
                        "    window.__qkiImgTouchY = e.touches[0].clientY;\n  }\n" +
                        "  function onTouchMove(e){\n" +
                        "    if (!e.touches || e.touches.length !== 1) {\n      window.__qkiImgTouchMoved = true;\n      return;\n    }\n" +
                        "    var dx = e.touches[0].clientX - (window.__qkiImgTouchX||0);\n" +
                        "    var dy = e.touches[0].clientY - (window.__qkiImgTouchY||0);\n" +
                        "    if (dx*dx + dy*dy > 100) window.__qkiImgTouchMoved = true;\n  }\n" +
                        "  hookBridge();\n  document.addEventListener('WeixinJSBridgeReady', hookBridge, false);\n" +
                        "  if (document.documentElement.getAttribute(MARK) === '1') return;\n  document.documentElement.setAttribute(MARK, '1');\n" +
                        "  document.addEventListener('touchstart', onTouchStart, true);\n" +
                        "  document.addEventListener('touchmove', onTouchMove, true);\n" +
                        "  // 只用 click，避免上滑松手 touchend 误开相册\n" +
                        "  document.addEventListener('click', onImgActivate, true);\n})();";
                try {
                    // The script is evaluated with no result callback. Any exception from the call
                    // is swallowed, so a failed injection only leaves the image hooks out.
                    webView.evaluateJavascript(js, null);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            case 3: {
                SurfaceProcessor controller = (SurfaceProcessor) target;
                ProcessorSurfaceRequest request = (ProcessorSurfaceRequest) payload;
                // Increments the request counter i0 before any GL work is done.
                controller.i0 = controller.i0 + 1;
                DualGlRenderer config = controller.X;
                boolean isPreviewSurface = request.e;
                Size resolution = request.b;
                GlUtil.bindTexture(config.a, true);
                GlUtil.checkGlError(config.c);
                // Preview requests, where request.e is true, get texture n and all others get
                // texture o, so each kind writes into its own texture.
                int textureId = isPreviewSurface ? config.n : config.o;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                // Sizes the buffer to the requested resolution, for example 1920 by 1080, so
                // producers write frames at that size rather than the texture's default.
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface surface = new Surface(surfaceTexture);
                request.a(surface, controller.Z, new SurfaceCallback(controller, surfaceTexture, surface));
                // m0 and n0 each hold the latest texture of their kind and are overwritten by the
                // next request. Only the non-preview texture registers the controller as frame
                // listener on handler h0, so nothing here reacts to frames on the preview texture.
                if (isPreviewSurface) {
                    controller.m0 = surfaceTexture;
                    return;
                } else {
                    controller.n0 = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(controller, controller.h0);
                    return;
                }
            }
            case 4: {
                SurfaceProcessor controller = (SurfaceProcessor) target;
                SurfaceOutput output = (SurfaceOutput) payload;
                // Gets the output's surface using Z and an OnFrameCallback, registers it with the
                // renderer through X.g, and records it in l0 keyed by the output. A repeated
                // output replaces its entry.
                Surface surface = output.getSurface(controller.Z, new OnFrameCallback(controller, output, 2));
                controller.X.g(surface);
                controller.l0.put(output, surface);
                return;
            }
            case 5: {
                AudioSessionTask task = (AudioSessionTask) target;
                ProgressUpdate update = (ProgressUpdate) payload;
                // K counts outstanding operations, and the state in update.f is applied only when
                // it reaches zero. With K at 3, an update whose b is 2 leaves 1 and returns; a
                // following update with b of 1 brings it to 0 and applies.
                task.K = task.K - update.b;
                // A flagged update stores its c in L and sets M, and both survive until the batch
                // is applied. A later flagged update in the same batch overwrites L.
                if (update.e) {
                    task.L = update.c;
                    task.M = true;
                }
                if (task.K == 0) {
                    PlaybackInfo state = (PlaybackInfo) update.f;
                    Timeline timeline = state.a;
                    // Going from a non-empty to an empty timeline resets o0 to -1 and p0 to 0.
                    if (!task.n0.a.isEmpty() && timeline.isEmpty()) {
                        task.o0 = -1;
                        task.p0 = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // The new timeline must hold exactly one child timeline per entry in q, or
                        // the precondition fails. Each child is copied into the matching
                        // PeriodHolder by index.
                        List periodTimelines = Arrays
                                .asList(((ImmutableTimeline) timeline).k);
                        Preconditions.checkArgument(periodTimelines.size() == task.q.size());
                        for (int i = 0; i < periodTimelines.size(); i = i + 1) {
                            ((PeriodHolder) task.q.get(i)).c = (Timeline) periodTimelines
                                    .get(i);
                        }
                    }
                    // These defaults reach o1 unchanged when M is false or no transition is
                    // detected.
                    long newPosition = -9223372036854775807L;
                    int discontinuityReason = -1;
                    boolean isPeriodTransition = false;
                    if (task.M) {
                        boolean isTimelineChange = !((PlaybackInfo) update.f).a.isEmpty()
                                || !task.n0.a.isEmpty();
                        boolean isPlayingAdChange = !((PlaybackInfo) update.f).b
                                .equals(task.n0.b);
                        boolean isSamePosition = ((PlaybackInfo) update.f).d == task.n0.s;
                        // A transition needs a non-empty timeline, old or new, together with
                        // either a different media period id or a different position. For example,
                        // the same period id at position d of 5000 against a stored s of 4000
                        // counts as a transition.
                        if (isTimelineChange && (isPlayingAdChange || !isSamePosition)) {
                            isPeriodTransition = true;
                        }
                        if (isPeriodTransition) {
                            discontinuityReason = task.k0();
                            // For a content period in a non-empty timeline, the period is looked
                            // up into the scratch object p and its positionInWindowUs is added to
                            // d, so d 5000 with offset 1000 gives 6000. Ad periods keep d
                            // unchanged.
                            if (!timeline.isEmpty()
                                    && !((PlaybackInfo) update.f).b.isAd()) {
                                PlaybackInfo newState = (PlaybackInfo) update.f;
                                MediaPeriodId periodId = newState.b;
                                long positionMs = newState.d;
                                Object periodUid = periodId.periodUid;
                                Timeline.Period window = task.p;
                                timeline.getPeriodByUid(periodUid, window);
                                newPosition = positionMs + window.positionInWindowUs;
                            } else {
                                newPosition = ((PlaybackInfo) update.f).d;
                            }
                        }
                    }
                    // M is cleared before o1 runs, so the next batch starts with no pending
                    // discontinuity.
                    task.M = false;
                    task.o1((PlaybackInfo) update.f, 1, isPeriodTransition, task.L,
                            newPosition, discontinuityReason, false);
                    return;
                }
                return;
            }
            // Resumes the continuation with Unit in the current thread, without going through the
            // dispatch of the dispatcher passed as payload.
            case 6:
                ((CancellableContinuation) target).resumeUndispatched((CoroutineDispatcher) payload, Unit.INSTANCE);
                return;
            case 7: {
                Closeable2 first = (Closeable2) target;
                Closeable2 second = (Closeable2) payload;
                // first must be non-null. If first.g throws, second is never closed.
                first.g();
                if (second != null) {
                    second.g();
                    return;
                }
                return;
            }
            case 8: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) payload;
                // Passing false tells JobScheduler not to reschedule, so the job counts as
                // finished.
                service.jobFinished(parameters, false);
                return;
            }
            case 9: {
                ItemBatch batch = (ItemBatch) target;
                ControllerState state = (ControllerState) payload;
                Set trackedMediaIds = new HashSet();
                if (batch != null) {
                    trackedMediaIds.addAll(batch.b);
                }
                ((ClientHolder) state.k0).getClass();
                return;
            }
            case 10: {
                SupplierHolder sourceHolder = (SupplierHolder) target;
                ItemListener listener = (ItemListener) payload;
                // Reads the current item from the supplier held in Y. A null item skips the
                // listener instead of passing it null.
                Item item = (Item) ((Supplier2) sourceHolder.Y)
                        .get();
                if (item != null) {
                    listener.a(item.a);
                    return;
                }
                return;
            }
            case 11: {
                Map.Entry entry = (Map.Entry) target;
                Item item = (Item) payload;
                ItemListener listener = (ItemListener) entry.getKey();
                // getClass fails fast with a NullPointerException on a null item, before the
                // listener is called.
                item.getClass();
                listener.a(item.a);
                return;
            }
            case 12: {
                // Proxies one HTTP request described by JSON, blocking on execute() in whatever
                // thread runs this job. It then posts either a ResponseRunnable or a
                // FailureRunnable to the resolver's main handler. Fields id and url are required,
                // method defaults to GET, and headers, body and form are optional.
                final String requestJson = (String) target;
                MusicUrlResolver resolver = (MusicUrlResolver) payload;
                Handler mainHandler = resolver.mainHandler;
                // Stays empty unless the failure path recovers an id.
                String requestId = "";
                Object result;
                try {
                    JSONObject reqObj = new JSONObject(requestJson);
                    String id = reqObj.getString("id");
                    String urlStr = reqObj.getString("url");
                    urlStr.getClass();
                    // The URL is rejected if it is over 4096 characters, uses a scheme other than
                    // http or https (case is ignored), or has a host that isPrivateHost flags.
                    // Each case calls Logger2.fail with a reason, and anything thrown here is
                    // caught below and reported as a failure.
                    if (urlStr.length() > 4096) {
                        Logger2.fail("url too long");
                    } else if (!StringMatchers.startsWith(urlStr, "http://", false) && !StringMatchers
                            .startsWith(urlStr, "https://", false)) {
                        Logger2.fail("invalid url");
                    } else if (MusicUrlResolver.isPrivateHost(urlStr)) {
                        Logger2.fail("blocked host");
                    }
                    String methodStr = reqObj.optString("method", "GET");
                    methodStr.getClass();
                    // Uppercased with Locale.ROOT so locale casing rules cannot alter the method
                    // name; post becomes POST.
                    String method = methodStr.toUpperCase(Locale.ROOT);
                    method.getClass();
                    JSONObject headers = reqObj.optJSONObject("headers");
                    String bodyStr = reqObj.optString("body");
                    // A blank body, or the literal text null, counts as no body. optString returns
                    // an empty string for a missing key, which is also blank.
                    if (bodyStr == null || StringUtils.isBlank(bodyStr)
                            || bodyStr.equals("null")) {
                        bodyStr = null;
                    }
                    JSONObject form = reqObj.optJSONObject("form");
                    Request.Builder builder = new Request.Builder();
                    builder.url(urlStr);
                    if (headers != null) {
                        Iterator<String> headerKeys = headers.keys();
                        if (headerKeys != null) {
                            while (headerKeys.hasNext()) {
                                String headerName = headerKeys.next();
                                headerName.getClass();
                                String headerValue = headers.getString(headerName);
                                headerValue.getClass();
                                // header() replaces any earlier value for the same name.
                                builder.header(headerName, headerValue);
                            }
                        }
                    }
                    // Body precedence: a non-empty form wins for any method, then a JSON body for
                    // any method other than GET, and otherwise there is no body. Every form name
                    // and value is encoded with the same reserved-character set before FormBody is
                    // built.
                    if (form != null && form.length() > 0) {
                        ArrayList names = new ArrayList();
                        ArrayList values = new ArrayList();
                        Iterator<String> formKeys = form.keys();
                        formKeys.getClass();
                        while (formKeys.hasNext()) {
                            String fieldName = formKeys.next();
                            fieldName.getClass();
                            String fieldValue = form.getString(fieldName);
                            fieldValue.getClass();
                            names.add(UrlEncoder2.encodeImpl(fieldName, 0, 0, " !\"#$&\'()+,/:;<=>?@[\\]^`{|}~",
                                    false, false, false, false, 91));
                            values.add(UrlEncoder2.encodeImpl(fieldValue, 0, 0, " !\"#$&\'()+,/:;<=>?@[\\]^`{|}~",
                                    false, false, false, false, 91));
                        }
                        builder.method(method, new FormBody(names, values));
                    } else if (bodyStr != null && !method.equals("GET")) {
                        RequestBody.Companion requestBodyCompanion = RequestBody.Companion;
                        MediaType jsonType = MediaType.get("application/json");
                        requestBodyCompanion.getClass();
                        builder.method(method, requestBodyCompanion.create(bodyStr, jsonType));
                    } else {
                        builder.method(method, null);
                    }
                    // OkHttp's execute() is synchronous, so this thread waits for the whole
                    // exchange.
                    Response response = resolver.httpClient.newCall(
                            builder.build()).execute();
                    boolean posted;
                    try {
                        // The response's request URL is the last one reached after any redirects,
                        // so the private-host check is repeated against the place where the
                        // exchange actually ended.
                        String resolvedUrl = response.request().url().toString();
                        if (resolvedUrl != null && MusicUrlResolver.isPrivateHost(resolvedUrl)) {
                            Logger2.fail("blocked host");
                        }
                        ResponseBody responseBody = response.body();
                        String bodyText = null;
                        if (responseBody != null) {
                            // string() reads the whole body into memory. A missing body becomes an
                            // empty string.
                            bodyText = responseBody.string();
                        }
                        if (bodyText == null) {
                            bodyText = "";
                        }
                        JSONObject respHeaders = new JSONObject();
                        Iterator iterator = response.headers().iterator();
                        // Headers are copied into a flat JSON object. For a repeated name such as
                        // Set-Cookie, put keeps only the last value.
                        while (iterator.hasNext()) {
                            kotlin.Pair headerEntry = (kotlin.Pair) iterator.next();
                            respHeaders.put((String) headerEntry.getFirst(), (String) headerEntry.getSecond());
                        }
                        String finalUrl = response.request().url().toString();
                        if (finalUrl != null && StringUtils.isBlank(finalUrl)) {
                            finalUrl = null;
                        }
                        // X-Final-Url is added only when the final URL is not blank and the
                        // response has no Location header in either casing.
                        if (finalUrl != null && !respHeaders.has("location") && !respHeaders
                                .has("Location")) {
                            respHeaders.put("X-Final-Url", finalUrl);
                        }
                        // posted records whether the handler accepted the ResponseRunnable. A
                        // false value becomes the success result and is not treated as an error.
                        posted = mainHandler.post(new ResponseRunnable(resolver,
                                id, response, respHeaders, bodyText, 2));
                    } catch (Throwable th) {
                        // On any failure inside this block, the response is closed through
                        // CloseHelper.closeSuppressed with that throwable, and the throwable is
                        // rethrown to the outer catch.
                        try {
                            throw th;
                        } finally {
                            CloseHelper.closeSuppressed(response, th);
                        }
                    }
                    // On the normal path the response is closed after the runnable has been
                    // posted.
                    response.close();
                    result = posted;
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                // Any throwable ends up here as the error, whether it came from JSON parsing, the
                // URL checks, the network call or copying the headers.
                Throwable error = Result2.exceptionOrNull(result);
                if (error != null) {
                    Object parsed;
                    // The request JSON is parsed again because the id read in the try block is out
                    // of scope here. If parsing fails there is no id, and nothing is posted.
                    try {
                        parsed = new JSONObject(requestJson);
                    } catch (Throwable th) {
                        parsed = new Failure(th);
                    }
                    JSONObject reqObj = (JSONObject) (parsed instanceof Failure ? null : parsed);
                    String optionalId = null;
                    if (reqObj != null) {
                        optionalId = reqObj.optString("id");
                    }
                    if (optionalId != null) {
                        requestId = optionalId;
                    }
                    // A failure is reported only when the id is non-blank, so a request without an
                    // id fails silently.
                    if (!StringUtils.isBlank(requestId)) {
                        mainHandler.post(new FailureRunnable(resolver, requestId, error));
                        return;
                    }
                    return;
                }
                return;
            }
            case 13: {
                LinearLayout panel = (LinearLayout) target;
                MainActivity activity = (MainActivity) payload;
                int flag = MainActivity.DEFAULT_FLAG;
                // 0 is View.VISIBLE. A hidden panel is left unchanged.
                if (panel.getVisibility() == 0) {
                    // The panel starts shifted down by its height, but by no less than 120 dp, so
                    // a panel with little or no height still slides. With density 2.0 and a height
                    // of 100 px, the start offset is 240 px, animated to 0 over 180 ms with alpha
                    // forced to 1.
                    float height = panel.getHeight();
                    float displayDensity = activity.getResources().getDisplayMetrics().density;
                    float minHeight = 120.0f * displayDensity;
                    if (height < minHeight) {
                        height = minHeight;
                    }
                    panel.setTranslationY(height);
                    panel.setAlpha(1.0f);
                    panel.animate().translationY(0.0f).setDuration(180L).start();
                    return;
                }
                return;
            }
            case 14: {
                ListenerState state = (ListenerState) target;
                ListenerRegistration reg = (ListenerRegistration) payload;
                // Stores in pending the registration wrapped with the state's queue and 0,
                // replacing any earlier pending value.
                state.pending.set(state.wrap(reg, state.queue, 0));
                return;
            }
            case 15: {
                MetricsReporter reporter = (MetricsReporter) target;
                TrackChangeEvent event = (TrackChangeEvent) payload;
                // Forwards one metrics event unchanged to reporter.d. Branches 15 to 19 differ
                // only in the event type and report method, so each event class must be created
                // with its own id.
                reporter.d.reportTrackChangeEvent(event);
                return;
            }
            case 16: {
                MetricsReporter reporter = (MetricsReporter) target;
                NetworkEvent event = (NetworkEvent) payload;
                reporter.d.reportNetworkEvent(event);
                return;
            }
            case 17: {
                MetricsReporter reporter = (MetricsReporter) target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) payload;
                reporter.d.reportPlaybackErrorEvent(event);
                return;
            }
            case 18: {
                MetricsReporter reporter = (MetricsReporter) target;
                PlaybackMetrics metrics = (PlaybackMetrics) payload;
                reporter.d.reportPlaybackMetrics(metrics);
                return;
            }
            case 19: {
                MetricsReporter reporter = (MetricsReporter) target;
                PlaybackStateEvent event = (PlaybackStateEvent) payload;
                reporter.d.reportPlaybackStateEvent(event);
                return;
            }
            case 20: {
                MediaSessionImpl session = (MediaSessionImpl) target;
                Runnable runnable = (Runnable) payload;
                // getClass only checks session for null. The runnable then runs synchronously on
                // this thread.
                session.getClass();
                runnable.run();
                return;
            }
            case 21: {
                MediaSessionImpl session = (MediaSessionImpl) target;
                MediaSessionCallback player = (MediaSessionCallback) payload;
                // The player is stored and given a new listener first, then the legacy stub and
                // compat session are updated, and finally the snapshot s is built from the
                // player's current values.
                LegacySessionStub legacyStub = session.h;
                session.t = player;
                SessionPlayerListener listener = new SessionPlayerListener(session, player);
                player.s(listener);
                session.v = listener;
                try {
                    // A RemoteException from the legacy binding is logged and ignored, so the rest
                    // of the setup still runs.
                    legacyStub.i.s(0, player);
                } catch (RemoteException e) {
                    LogUtil.error("MediaSessionImpl", "Exception in using media1 API", e);
                }
                SessionCompatHolder compatHolder = (SessionCompatHolder) legacyStub.k.Y;
                // The compat session is marked active once a player has been set.
                compatHolder.a.setActive(true);
                // Optional fields are read from the player only when l0 returns true for the
                // matching code. Otherwise a shared default is used, such as SessionMetadata.K, a
                // volume of 1.0 or 0.
                session.s = new PlayerSnapshot(player.R(), 0,
                        player.R0(), player.Q0(), player.Q0(), 0, player.e(),
                        player.v0(), player.D0(), player.v(), player.T0(),
                        0, player.l0(18) ? player.d0() : SessionMetadata.K,
                        player.l0(22) ? player.x() : 1.0f, 1.0f,
                        player.l0(21) ? player.z() : SessionAudioAttributes.i, 0,
                        player.l0(28) ? player.f0() : SessionCueGroup.d, player.B(),
                        player.l0(23) ? player.f() : 0,
                        player.l0(23) && player.x0(), player.m(), 1,
                        player.t0(), player.a0(), player.e0(), player.d(),
                        player.U0(), player.O0(), player.U(), player.r(),
                        player.l0(30) ? player.c0() : SessionTracks.b, player.E0());
                // Passes player.k() to session.e only after the snapshot is in place.
                session.e(player.k());
                return;
            }
            case 22:
                ((MediaItemCallback) payload).l(((MediaSessionImpl) target).n());
                return;
            case 23: {
                FutureHolder holder = (FutureHolder) target;
                ResultReceiver receiver = (ResultReceiver) payload;
                SessionResult result;
                try {
                    // A cancelled command is reported as SessionResult(1) instead of being
                    // dropped. A null result fails the precondition before anything is sent.
                    result = (SessionResult) holder.X;
                    Preconditions.checkNotNull(result, "SessionResult must not be null");
                } catch (CancellationException e) {
                    LogUtil.warn("MediaSessionLegacyStub", "Custom command cancelled", e);
                    result = new SessionResult(1);
                }
                // Sends the result code and extras back to the caller through the ResultReceiver.
                receiver.send(result.resultCode, result.extras);
                return;
            }
            case 24: {
                ControllerHolder holder = (ControllerHolder) target;
                Object handle = payload;
                ControllerSession session = holder.session;
                ItemWrapper wrapper = (ItemWrapper) handle;
                // The item is looked up first and removed only if found, so removing an unknown or
                // already removed item does nothing.
                MediaItemHolder requestedItem = session.findItem(wrapper.item);
                if (requestedItem != null) {
                    session.removeItem(requestedItem);
                    return;
                }
                return;
            }
            case 25: {
                ControllerHolder holder = (ControllerHolder) target;
                MediaItemHolder requestedItem = (MediaItemHolder) payload;
                // The item is added with no duplicate check here.
                holder.session.addItem(requestedItem);
                return;
            }
            case 26:
                ((EventConsumer) target).accept(payload);
                return;
            case 27: {
                ImageSource event = (ImageSource) target;
                ((ResultListener3) payload).onResult(event);
                return;
            }
            case 28: {
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // Releases the Surface before its SurfaceTexture, the reverse of the order in
                // which they are created.
                surface.release();
                surfaceTexture.release();
                return;
            }
            default: {
                // Handles every id the cases above do not match. It sets the height of holder.a's
                // parent to 88 percent of the screen height, so 2000 px becomes 1760 after
                // truncation to int.
                Holder holder = (Holder) target;
                MusicActivity activity = (MusicActivity) payload;
                int flag = MusicActivity.DEFAULT_FLAG;
                ViewParent parent = ((LinearLayout) holder.a).getParent();
                // A missing parent, or one that is not a View, leaves the layout untouched.
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                    if (layoutParams != null) {
                        // Only the params object is changed here; the requestLayout call below is
                        // what makes the new height take effect.
                        layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels
                                * 0.88f);
                    }
                }
                if (parentView != null) {
                    parentView.requestLayout();
                    return;
                }
                return;
            }
        }
    }
}
