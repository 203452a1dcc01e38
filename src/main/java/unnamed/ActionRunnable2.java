/*
 * Bundles many small deferred jobs behind one Runnable: the constructor stores a target object and
 * an action number, and run casts the target to the type that action expects and performs a single
 * step on it. The jobs are unrelated, covering media player events, emoji font loading, lifecycle
 * dispatch, bandwidth estimates, web video controls, view cleanup and executor or thread shutdown.
 * The branches share nothing but the two final fields, so each instance runs one job, and any
 * throwable, checked or not, leaves run with its type unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.installations.FirebaseInstallations;

import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.novel.NovelActivity;

import io.legado.app.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import androidx.emoji2.text.MetadataRepo;
import androidx.media3.common.PlaybackException;
import androidx.customview.widget.ViewDragHelper;
import androidx.core.provider.FontsContractCompat.FontInfo;

public final class ActionRunnable2 implements Runnable {
    /**
     * Picks the branch in run; values 0 to 28 have their own case and every other value falls to
     * the image-fitting default.
     */
    public final int action;
    /**
     * Must be of the type the chosen branch casts to, or run fails with a ClassCastException.
     */
    public final Object target;

    public ActionRunnable2(Object object, int n) {
        this.action = n;
        this.target = object;
    }

    /**
     * Only the second object is kept as the target; the first argument is not stored.
     */
    public ActionRunnable2(Object object, Object object2, int n) {
        this.action = n;
        this.target = object2;
    }

    /**
     * Always selects action 0, the player event branch, whatever n is.
     */
    public ActionRunnable2(PlayerHost eb, int n) {
        this.action = 0;
        this.target = eb;
    }

    /**
     * Fetches the font described by the loader, builds a typeface and emoji metadata from it, and
     * reports the outcome to the loader's callback. Every failure, including a non-zero fetch
     * result, lands in the catch block, so the callback gets onLoaded or onFailed and finish runs
     * on both paths.
     */
    private final void loadFontsAndBuildMetadata() {
        FontLoader loader = (FontLoader) this.target;
        // A null callback here means nobody is waiting, so no fetch is attempted.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = loader.fetchFontInfo();
            int statusCode = fontInfo.getResultCode();
            if (statusCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any result other than 0 becomes an exception that the outer catch reports through
            // onFailed.
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            MetadataRepo metadata;
            try {
                Method method = TraceHelper.traceMethod;
                // Trace sections nest here, and each is closed in its own finally so begin and end
                // calls stay balanced even when creating the typeface or the metadata throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontInfo[] fontInfoArray = new FontInfo[]{fontInfo};
                TypefaceImpl impl = TypefaceProvider.impl;
                Trace.beginSection(TraceLabels.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = impl.createFromFontInfo(context, fontInfoArray, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer mappedByteBuffer = BufferUtils.mapFile(loader.context, fontInfo.getUri());
                // Both the memory-mapped font file and the typeface are needed to create the
                // metadata, so either one missing counts as a failure.
                if (mappedByteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = MetadataRepo.create(typeface, mappedByteBuffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock instead of reusing the earlier check,
            // since the field is shared state guarded by that lock and the font load happens
            // outside it.
            synchronized (loader.lock) {
                LoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.finish();
        }
        catch (Throwable throwable) {
            synchronized (loader.lock) {
                LoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
            loader.finish();
        }
    }

    /**
     * Releases the holder's wake lock, if one is set, while holding the holder's monitor so the
     * read and release do not interleave with other code synchronizing on the same object.
     */
    private final void releaseWakeLock() {
        WakeLockHolder sizedMemoryCache = (WakeLockHolder) this.target;
        synchronized (sizedMemoryCache) {
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) sizedMemoryCache.wakeLock;
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    @Override
    public final void run() {
        // Every branch runs inside this try, so any throwable reaches the single rethrow at the
        // end instead of being handled branch by branch.
        try {
            Object object = this.target;
            switch (this.action) {
                case 0: {
                    EventDispatcher dispatcher = ((PlayerHost) object).eventDispatcher;
                    // Sends event 1034 stamped with the dispatcher's current event time.
                    dispatcher.sendEvent(dispatcher.currentEventTime(), 1034, new AnalyticsEvent(21));
                    return;
                }
                case 1: {
                    PlaybackMessage message = (PlaybackMessage) object;
                    try {
                        synchronized (message) {
                        }
                        try {
                            // markProcessed(true) sits in finally so the message is marked
                            // processed even when the handler throws; a PlaybackException is then
                            // logged and reported instead of escaping run, while other throwables
                            // still propagate.
                            message.target.handleMessage(message.messageType, message.payload);
                        } finally {
                            message.markProcessed(true);
                        }
                    }
                    catch (PlaybackException playbackException) {
                        PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                        ErrorLogger.report(playbackException);
                    }
                    return;
                }
                case 2: {
                    FirebaseInstallations.d((FirebaseInstallations) object);
                    return;
                }
                case 3: {
                    this.loadFontsAndBuildMetadata();
                    return;
                }
                case 4: {
                    PendingTaskHolder holder = (PendingTaskHolder) object;
                    // Under the lock, the scheduled task reference is dropped and the pending task
                    // is taken and nulled before processing, so a given pending task is handed to
                    // process only once.
                    synchronized (holder.lock) {
                        holder.scheduledTask = null;
                        PendingTask pendingTask = holder.pendingTask;
                        if (pendingTask != null) {
                            holder.pendingTask = null;
                            holder.process(pendingTask);
                        }
                    }
                    return;
                }
                case 5: {
                    RegistrySubscription binding = (RegistrySubscription) object;
                    // Without a client nothing is refreshed or notified.
                    if (binding.client != null) {
                        binding.refresh();
                        KeyedRegistry registry = (KeyedRegistry) binding.registry;
                        Set<EntryKey> keys = (HashSet<EntryKey>) binding.keys;
                        synchronized (registry.lock) {
                            // Keys with no entry in the registry are skipped; each present one is
                            // notified while the registry lock is held.
                            for (EntryKey key : keys) {
                                if (registry.entries.containsKey(key)) {
                                    registry.notifyEntry((RegistryEntry) registry.entries.get(key));
                                }
                            }
                        }
                    }
                    return;
                }
                case 6: {
                    LogUtils.b((File) object);
                    return;
                }
                case 7: {
                    PopupWindow window = (PopupWindow) object;
                    // A null window is ignored and any throwable from dismiss is swallowed, so a
                    // failed dismiss never escapes run.
                    if (window != null) {
                        try {
                            window.dismiss();
                        }
                        catch (Throwable throwable) {
                        }
                    }
                    return;
                }
                case 8: {
                    WebView webView = (WebView) object;
                    try {
                        // The script undoes hidden native video controls on the page: it clears
                        // the hide flag, disconnects the mutation observer, puts back the original
                        // controls property descriptor on HTMLMediaElement, and restores each
                        // video's recorded controls state, searching reachable iframe documents
                        // and shadow roots too. Videos with no recorded state are left alone.
                        webView.evaluateJavascript("(function(){function eachVideo(r,fn){if(!r||!fn)return;var a=r.getElementsByTagName?r.getElementsByTagName('video'):[];for(var i=0;i<a.length;i++)fn(a[i]);var f=r.getElementsByTagName?r.getElementsByTagName('iframe'):[];for(var i=0;i<f.length;i++){try{var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);eachVideo(d,fn);}catch(e){}}try{var all=r.querySelectorAll?r.querySelectorAll('*'):[];for(var j=0;j<all.length;j++){if(all[j].shadowRoot)eachVideo(all[j].shadowRoot,fn);}}catch(e){}}function hideVideoControls(v){if(!v)return;if(typeof v.__ikunOrigControls==='undefined'){v.__ikunOrigControls=!!v.controls||v.hasAttribute('controls');}try{if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){window.__ikunOrigControlsDesc.set.call(v,false);}else{v.controls=false;}v.removeAttribute('controls');}catch(e){}}function hideAllVideoControls(r){eachVideo(r,hideVideoControls);}function installControlsGuard(){if(window.__ikunControlsGuardInstalled)return;window.__ikunControlsGuardInstalled=true;try{var proto=window.HTMLMediaElement&&HTMLMediaElement.prototype;if(proto){var desc=Object.getOwnPropertyDescriptor(proto,'controls');if(desc&&desc.set&&desc.get){window.__ikunOrigControlsDesc=desc;Object.defineProperty(proto,'controls',{configurable:true,enumerable:!!desc.enumerable,get:function(){if(window.__ikunHideNativeVideoControls)return false;return desc.get.call(this);},set:function(v){if(window.__ikunHideNativeVideoControls){if(!!v){this.__ikunOrigControls=true;}else if(typeof this.__ikunOrigControls==='undefined'){this.__ikunOrigControls=false;}desc.set.call(this,false);try{this.removeAttribute('controls');}catch(e){}return;}desc.set.call(this,!!v);}});}}}catch(e){}try{if(window.__ikunControlsMo){try{window.__ikunControlsMo.disconnect();}catch(e){}}window.__ikunControlsMo=new MutationObserver(function(muts){if(!window.__ikunHideNativeVideoControls)return;for(var i=0;i<muts.length;i++){var m=muts[i];if(m.type==='attributes'&&m.target&&m.target.tagName==='VIDEO'&&m.attributeName==='controls'){hideVideoControls(m.target);}if(m.type==='childList'&&m.addedNodes){for(var j=0;j<m.addedNodes.length;j++){var n=m.addedNodes[j];if(!n||n.nodeType!==1)continue;if(n.tagName==='VIDEO')hideVideoControls(n);else if(n.getElementsByTagName){var vs=n.getElementsByTagName('video');for(var k=0;k<vs.length;k++)hideVideoControls(vs[k]);}if(n.shadowRoot)hideAllVideoControls(n.shadowRoot);}}}});var root=document.documentElement||document;window.__ikunControlsMo.observe(root,{attributes:true,attributeFilter:['controls'],childList:true,subtree:true});}catch(e){}}function uninstallControlsGuard(){try{if(window.__ikunControlsMo){window.__ikunControlsMo.disconnect();}}catch(e){}window.__ikunControlsMo=null;try{if(window.__ikunOrigControlsDesc&&window.HTMLMediaElement){Object.defineProperty(HTMLMediaElement.prototype,'controls',window.__ikunOrigControlsDesc);}}catch(e){}window.__ikunOrigControlsDesc=null;window.__ikunControlsGuardInstalled=false;}function restoreOrigControls(r){if(!r)return;eachVideo(r,function(v){if(typeof v.__ikunOrigControls==='undefined')return;try{var on=!!v.__ikunOrigControls;if(window.__ikunOrigControlsDesc&&window.__ikunOrigControlsDesc.set){window.__ikunOrigControlsDesc.set.call(v,on);}else{v.controls=on;}if(on){v.setAttribute('controls','');}else{v.removeAttribute('controls');}delete v.__ikunOrigControls;}catch(e){}});}window.__ikunHideNativeVideoControls=false;uninstallControlsGuard();restoreOrigControls(document);})();", new ScriptCallback(null, 1));
                    }
                    catch (Exception exception) {
                        // A failure to evaluate the script is only logged as a warning.
                        Log.w("HtmlVideo", "evaluateJavascript \u5931\u8d25", exception);
                    }
                    return;
                }
                case 9: {
                    // The app's own build of material named a shrunk static and method here (Q0, q());
                    // material 1.12 has neither, so the button's drawable state is refreshed.
                    MaterialButton button = (MaterialButton) object;
                    button.refreshDrawableState();
                    return;
                }
                case 10: {
                    NetworkTypeState state = (NetworkTypeState) object;
                    BandwidthHolder holder = (BandwidthHolder) state.holderRef.get();
                    if (holder != null) {
                        int networkType = state.networkMonitor.getNetworkType();
                        BandwidthEstimator estimator = holder.estimator;
                        synchronized (estimator) {
                            int currentType = estimator.networkType;
                            // The estimate is touched only when the stored type is 0 or resets on
                            // network change are enabled, and either the type actually changed or
                            // no country code has been resolved yet.
                            if ((currentType == 0 || estimator.resetOnNetworkChange)
                                    && (currentType != networkType || estimator.countryCode == null)) {
                                estimator.networkType = networkType;
                                // Types 0, 1 and 8 only record the new type; any other type also
                                // resolves the country and restarts the estimate.
                                if (networkType != 1 && networkType != 0 && networkType != 8) {
                                    if (estimator.countryCode == null) {
                                        Context context = estimator.context;
                                        String countryCode;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        // The country comes from the mobile network's ISO code
                                        // when a telephony service exists and reports one,
                                        // otherwise from the default locale's country.
                                        if (context != null
                                                && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            countryCode = CountryCodes.normalize(networkCountryIso);
                                        } else {
                                            countryCode = CountryCodes.normalize(Locale.getDefault().getCountry());
                                        }
                                        estimator.countryCode = countryCode;
                                    }
                                    estimator.bitrateEstimate = estimator.initialBitrateEstimate(networkType);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    // Elapsed time is measured only while streamCount is above 0;
                                    // for example, elapsedRealtime 5000 with sampleStartTimeMs
                                    // 3200 gives 1800 ms, and with no streams it is 0.
                                    int sampleElapsedMs = estimator.streamCount > 0 ? (int) (elapsedRealtime - estimator.sampleStartTimeMs) : 0;
                                    estimator.notifySample(estimator.sampleBytes, estimator.bitrateEstimate, sampleElapsedMs);
                                    // After the current sample is reported, the sample window
                                    // restarts at now and the byte and time totals and stored
                                    // sample data are cleared, so the new network type starts from
                                    // a fresh estimate.
                                    estimator.sampleStartTimeMs = elapsedRealtime;
                                    estimator.sampleBytes = 0L;
                                    estimator.totalBytes = 0L;
                                    estimator.totalElapsedMs = 0L;
                                    StaggeredSpan samples = estimator.samples;
                                    ((ArrayList) samples.views).clear();
                                    samples.startCache = -1;
                                    samples.endCache = 0;
                                    samples.totalSize = 0;
                                }
                            }
                        }
                    }
                    return;
                }
                case 11: {
                    NovelActivity activity = (NovelActivity) object;
                    activity.refreshPending = false;
                    activity.getController().refresh();
                    return;
                }
                case 12: {
                    ((PlaybackEngine) object).pendingCount--;
                    return;
                }
                case 13: {
                    ((ScheduledUpdater) object).update();
                    return;
                }
                case 14: {
                    AppLifecycleOwner owner = (AppLifecycleOwner) object;
                    LifecycleRegistry lifecycle = owner.lifecycle;
                    // ON_PAUSE is sent only when resumedCount is 0, and ON_STOP only when
                    // startedCount is 0 and a pause was already sent, so stop never goes out
                    // before pause.
                    if (owner.resumedCount == 0) {
                        owner.pauseSent = true;
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.startedCount == 0 && owner.pauseSent) {
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        owner.stopSent = true;
                    }
                    return;
                }
                case 15: {
                    FrameScheduler scheduler = (FrameScheduler) object;
                    scheduler.scheduled = false;
                    scheduler.flush();
                    return;
                }
                case 16: {
                    SettlingTracker holder = (SettlingTracker) object;
                    holder.active = false;
                    SideSheetBehavior behavior = (SideSheetBehavior) holder.target;
                    ViewDragHelper dragHelper = holder.dragHelper;
                    // While the drag helper is still settling, the target state is passed to
                    // applyState; otherwise a behavior still in state 2, SideSheetBehavior's
                    // settling state, is moved to the target state.
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        holder.applyState(holder.state);
                    } else if (behavior.getState() == 2) {
                        behavior.setState(holder.state);
                    }
                    return;
                }
                case 17: {
                    AbstractMap subscribers = (SubscriberMap) ((SubscriberRegistry) object).subscribers;
                    if (subscribers != null) {
                        // Every subscriber in the map is cancelled; a null map means there is
                        // nothing to cancel.
                        for (Subscriber subscriber : (Collection<Subscriber>) subscribers.values()) {
                            subscriber.cancel();
                        }
                    }
                    return;
                }
                case 18: {
                    ((DeferredAction) object).execute();
                    return;
                }
                case 19: {
                    View view = ((OverlayView) object).view;
                    ViewParent parent = view.getParent();
                    // The view is detached only when its parent is a ViewGroup; with no parent
                    // nothing happens.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    return;
                }
                case 20: {
                    ((TransitionRunner) object).start();
                    return;
                }
                case 21: {
                    TextInputLayout layout = (TextInputLayout) object;
                    layout.getEditText().requestLayout();
                    return;
                }
                case 22: {
                    ArrayList list = (ArrayList) object;
                    int size = list.size();
                    // All executors are told to stop before any is awaited, so they wind down in
                    // parallel; each wait is capped at 1 second, so three executors take at most
                    // about 3 seconds here.
                    for (int n = 0; n < size; n++) {
                        ((ExecutorService) list.get(n)).shutdownNow();
                    }
                    int size2 = list.size();
                    for (int n = 0; n < size2; n++) {
                        ((ExecutorService) list.get(n)).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                }
                case 23: {
                    HandlerThread thread = (HandlerThread) object;
                    // quit stops the thread's looper, then join waits at most 1000 ms for the
                    // thread to end.
                    thread.quit();
                    thread.join(1000L);
                    return;
                }
                case 24: {
                    ExecutorService service = (ExecutorService) object;
                    // Same steps as the list case for a single executor: interrupt running work,
                    // then wait up to 1 second.
                    service.shutdownNow();
                    service.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                }
                case 25: {
                    UserMetadata.a((UserMetadata) object);
                    return;
                }
                case 26: {
                    VsyncRateTracker tracker = (VsyncRateTracker) object;
                    // Registers the tracker itself as the next vsync callback on its
                    // choreographer.
                    tracker.choreographer.postVsyncCallback(tracker);
                    return;
                }
                case 27: {
                    this.releaseWakeLock();
                    return;
                }
                case 28: {
                    SerialTaskQueue builder = (SerialTaskQueue) object;
                    ((TaskExecutor) builder.executor).execute(new ScheduledAction(builder, 7));
                    return;
                }
                default: {
                    // Every action value without its own case, including negatives and values
                    // above 28, ends here.
                    ZoomImageView.fitAfterDraw((ZoomImageView) object);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it only lets
            // the compiler accept the catch block.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (join, awaitTermination) without declaring them on run().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, with its
        // type and stack trace unchanged.
        throw (T) thrown;
    }
}
