/*
 * Implements one Function1 whose invoke picks a branch from an integer tag fixed at construction,
 * then casts the captured target and the argument to the types that branch expects. Each branch is
 * a small callback: it may launch an activity for a picked item, settle a future or deferred from
 * a Throwable, parse a JSON playback status into a PlaybackState, record tap times, append to a
 * deque or compare entries. Tag and target are final, so an instance runs the same branch on every
 * call. Any tag outside 0 to 28 falls to the default branch, which compares capture-result maps.
 * An argument of the wrong type surfaces as a ClassCastException inside invoke.
 */
package unnamed;

import kotlin.collections.AbstractCollection;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.sync.Mutex;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.firebase.sessions.FirebaseSessionsComponent;
import com.google.firebase.sessions.SessionDataSerializer;
import com.google.mlkit.vision.barcode.common.Barcode;

import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.CustomizeMenuActivity;
import dev.qki.browser.ui.FeedbackActivity;
import dev.qki.browser.ui.FeedbackDetailActivity;
import dev.qki.browser.ui.QrScanActivity;
import dev.qki.browser.ui.ai.AgentPickerActivity;
import dev.qki.browser.ui.ai.ChatGptActivity;

import io.legado.app.data.entities.BaseBook;
import io.legado.app.data.entities.BaseSource;
import io.legado.app.data.entities.BookSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

// One-argument callback whose behaviour is selected by tag.
public final class CallbackDispatcher2 implements Function1 {
    /**
     * Selects the branch of invoke and never changes after construction.
     */
    public final int tag;
    /**
     * The captured value each branch casts to its own type; the argument to invoke supplies the
     * second operand.
     */
    public final Object target;

    /**
     * The caller must pair the tag with a target of the type that branch casts to. Nothing checks
     * this here, so a mismatch only shows up as a ClassCastException on the first invoke.
     */
    public CallbackDispatcher2(Object obj, int i) { this.tag = i; this.target = obj; }

    /**
     * Fixes the tag at 21, the branch that unlocks the given Mutex; the second argument is not
     * stored.
     */
    public CallbackDispatcher2(Mutex nw, DefaultConstructorMarker mw) { this.tag = 21; this.target = nw; }

        @Override
        public final Object invoke(Object obj) {
            int i = this.tag;
            // Stays null unless the QR branch finds a barcode with a non-null raw value.
            String text = null;
            // Starts false, so the owner test and the default map comparison return false unless
            // they set it.
            boolean z = false;
            Object capturedValue = this.target;
            switch (i) {
                case 0:
                    // Uses identity (==), not equals. An element that is the collection itself
                    // prints as a placeholder, which keeps the collection's toString from
                    // recursing into itself.
                    return obj == ((AbstractCollection) capturedValue) ? "(this Collection)" : String.valueOf(obj);
                case 1:
                    {
                        AgentPickerActivity this$0  = (AgentPickerActivity) capturedValue;
                        AssistantPreset item = (AssistantPreset) obj;

                        int REQUEST_CODE = AgentPickerActivity.REQUEST_CODE;
                        // These getClass calls act as null checks: a null argument throws
                        // NullPointerException here, before any work is done.
                        item.getClass();

                        String slug = item.id;
                        // Opens the chat screen in chat mode with the picked preset's id as
                        // agent_slug. It then finishes the picker, so going back does not return
                        // to it.
                        Intent startChat = new Intent(this$0, ChatGptActivity.class);
                        startChat.putExtra("mode", "chat");
                        startChat.getClass();
                        Intent extras = startChat;
                        extras.putExtra("agent_slug", slug);
                        extras.getClass();
                        this$0.startActivity(extras);
                        this$0.finish();
                        return UnitResult.INSTANCE;
                    }
                case 2:
                    // Tags 2, 3 and 5 have no behaviour here and throw
                    // UnsupportedOperationException on every call.
                    throw new UnsupportedOperationException("BaseBook.b exists only in the app's own build (a compiled lambda); nothing constructs this case");
                case 3:
                    throw new UnsupportedOperationException("BaseSource.b exists only in the app's own build (a compiled lambda); nothing constructs this case");
                case 4:
                    {
                        ActivityBinding activityBinding = (ActivityBinding) capturedValue;
                        BindingOwner binding = (BindingOwner) obj;
                        Object owner = binding.owner;
                        // Reference comparison: true only when the binding's owner is this exact
                        // ActivityBinding instance.
                        if (owner == activityBinding) {
                            z = true;
                        }
                        return z;
                    }
                case 5:
                    throw new UnsupportedOperationException("Coroutine.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
                case 6:
                    {
                        CompleterHandle completer = (CompleterHandle) capturedValue;
                        Throwable throwable = (Throwable) obj;
                        // A null Throwable means success and sets a null value. A
                        // CancellationException cancels the completer, and any other Throwable
                        // fails it with that Throwable.
                        if(throwable != null) {
                            if (throwable instanceof CancellationException) {
                                completer.setCancelled();
                            } else {
                                completer.setException(throwable);
                            }
                        } else {
                            completer.set(null);
                        }
                        return UnitResult.INSTANCE;
                    }
                case 7:
                    {

                        CustomizeMenuActivity this$0 = (CustomizeMenuActivity) capturedValue;
                        MenuAction item = (MenuAction) obj;


                        int REQUEST_CODE = CustomizeMenuActivity.REQUEST_CODE;
                        kotlin.Unit unit = UnitResult.INSTANCE;
                        item.getClass();
                        // Taps act only in edit mode; outside it the item is ignored and Unit is
                        // returned.
                        if (this$0.editMode) {
                            MenuAdapter adapter = this$0.adapter;
                            // An adapter that was never assigned throws through
                            // throwUninitialized; the throw null after it is never reached.
                            if (adapter == null) {
                                NullChecks.throwUninitialized("adapter");
                                throw null;
                            }
                            int index;
                            // Converts the item to an adapter position. Visible items follow one
                            // leading row, so visible index 0 is position 1. Hidden items come
                            // after headerCount() plus one; for example, hidden index 2 with
                            // headerCount() returning 5 gives position 8.
                            int indexOf = adapter.visibleItems.indexOf(item);
                            if (indexOf >= 0) {
                                index = indexOf + 1;
                            } else {
                                int indexOf2 = ((ArrayList) adapter.hiddenItems).indexOf(item);
                                if (indexOf2 >= 0) {
                                    index = indexOf2 + (adapter.headerCount() + 1);
                                } else {
                                    index = -1;
                                }

                            }
                            // Only a hidden item moves. It is removed from hidden, appended at the
                            // end of visible, the adapter is refreshed, and the activity is marked
                            // changed and saved. A tap on an item that is already visible changes
                            // nothing.
                            if (index != -1 && ((ArrayList) adapter.hiddenItems).contains(item)) {
                                ((ArrayList) adapter.hiddenItems).remove(item);
                                adapter.visibleItems.add(item);
                                adapter.notifyChanged();
                                this$0.changed = true;
                                this$0.save();
                            }
                        }
                        return unit;
                    }
                case 8:
                    {
                        Repository binding = (Repository) capturedValue;
                        kotlin.Lazy lazyHolder3 = binding.lazy;
                        Throwable throwable = (Throwable) obj;
                        // A non-null cause is sent as a Final event first. The store is closed
                        // only if the lazy was already initialized, so completing never creates a
                        // connection just to close it.
                        if(throwable != null) {
                            binding.events.send(new androidx.datastore.core.Final(throwable));
                        }
                        if (lazyHolder3.isInitialized()) {
                            androidx.datastore.core.StorageConnection store = (androidx.datastore.core.StorageConnection)lazyHolder3.getValue();
                            store.close();
                        }
                        return UnitResult.INSTANCE;
                    }
                case 9:
                    {
                        Downloader downloader = (Downloader) capturedValue;
                        IOException throwable = (IOException) obj;

                        // Any IOException only sets the failed flag; the exception itself is not
                        // kept.
                        downloader.failed = true;
                        return UnitResult.INSTANCE;
                    }
                case 10:
                    {
                        Context context = (FeedbackActivity) capturedValue;
                        FeedbackThread item = (FeedbackThread) obj;


                        int REQUEST_CODE = FeedbackActivity.REQUEST_CODE;
                        item.getClass();
                        // Opens the detail screen for the tapped thread, passing its id as
                        // thread_id. The list screen is not finished.
                        Intent intent = new Intent(context, FeedbackDetailActivity.class);
                        intent.putExtra("thread_id", item.id);
                        context.startActivity(intent);
                        return UnitResult.INSTANCE;
                    }
                case 11:
                    {
                        SessionDataSerializer context = (SessionDataSerializer) capturedValue;
                        SessionEvent this_encodeToJson = (SessionEvent) obj;

                        return FirebaseSessionsComponent.MainModule.Companion.d(context, this_encodeToJson);
                    }
                case 12:
                    {
                        FullscreenVideoOverlay overlay = (FullscreenVideoOverlay) capturedValue;
                        PlaybackState s = (PlaybackState) obj;
                        s.getClass();
                        // Updates that arrive while the overlay is inactive are dropped without
                        // being stored.
                        if(overlay.active) {
                            // Records whether the previous state already had a size before it is
                            // overwritten, so the rotation below can fire only on the first update
                            // that reports dimensions.
                            boolean bl = overlay.playbackState.width > 0 && overlay.playbackState.height > 0;
                            overlay.playbackState = s;
                            overlay.renderPlaybackState(s);
                            // Rotates at most once. It requires the size to be newly known, the
                            // video at least as wide as tall (1920x1080 qualifies, 1080x1920 does
                            // not), native controls off and initialized still false. Setting
                            // initialized stops later updates from forcing the orientation again.
                            if(!bl && s.width > 0 && s.height > 0 && s.width >= s.height && !overlay.useNativeControls && !overlay.initialized) {
                                overlay.initialized = true;
                                VideoCallback callback = overlay.scriptCallback;
                                if(callback != null) {
                                    ((MainActivity) callback.target).setRequestedOrientation(6);
                                }
                            }
                        }
                        return UnitResult.INSTANCE;
                    }
                case 13:
                    {
                        CallbackDispatcher2 callback = (CallbackDispatcher2) capturedValue;
                        String raw = (String) obj;

                        // EMPTY is what the chained callback receives for null, blank, the literal
                        // "null", malformed JSON or an ok value that is not true.
                        PlaybackState s = PlaybackState.EMPTY;
                        if (raw != null && !StringUtils.isBlank(raw) && !raw.equals("null")) {
                            try {
                                JSONObject o = new JSONObject(raw);
                                if (o.optBoolean("ok", false)) {
                                    boolean paused = o.optBoolean("paused", true);
                                    double t = o.optDouble("t", 0.0);
                                    // Math.abs(x) <= Double.MAX_VALUE is false for NaN and both
                                    // infinities, so a non-finite time falls back to 0.0.
                                    if (!(Math.abs(t) <= Double.MAX_VALUE)) t = 0.0;
                                    double d = o.optDouble("d", 0.0);
                                    // Duration must be finite and positive, otherwise it becomes
                                    // 0.0; for example, d = -5 is stored as 0.0.
                                    if (!(Math.abs(d) <= Double.MAX_VALUE) || !(d > 0.0)) d = 0.0;
                                    double r = o.optDouble("r", 1.0);
                                    // Rate must be finite and positive, otherwise it becomes 1.0,
                                    // so a reported rate of 0 is read as normal speed.
                                    if (!(Math.abs(r) <= Double.MAX_VALUE) || !(r > 0.0)) r = 1.0;
                                    int w = o.optInt("w", 0);
                                    // Negative dimensions are clamped to 0, which the overlay
                                    // branch treats as size not yet known.
                                    if (w < 0) w = 0;
                                    int h = o.optInt("h", 0);
                                    if (h < 0) h = 0;
                                    s = new PlaybackState(
                                            true,
                                            paused,
                                            t,
                                            d,
                                            r,
                                            w,
                                            h
                                    );
                                }
                            } catch (Exception ignored) {}
                        }
                        // Passes the state to the chained dispatcher exactly once per call,
                        // whether parsing succeeded or fell back to EMPTY.
                        callback.invoke(s);
                        return UnitResult.INSTANCE;
                    }
                case 14:
                    {
                        ImageCaptureTarget captureTarget = (ImageCaptureTarget) capturedValue;
                        Void unused = (Void) obj;
                        // Ignores its argument and returns the capture target's current result
                        // field.
                        return captureTarget.result;
                    }
                case 15:
                    {
                        BrowserTab tab2 = (BrowserTab) capturedValue;
                        MotionEvent motionEvent = (MotionEvent) obj;

                        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                        motionEvent.getClass();
                        // Only ACTION_DOWN records anything; moves, ups and cancels leave the
                        // stored tap as it was.
                        int motionAction = motionEvent.getActionMasked();
                        if (motionAction == MotionEvent.ACTION_DOWN) {
                            // The global gesture time and the pending tap time are each read from
                            // the clock separately, so the two values can differ slightly.
                            GestureTracker.lastGestureTime = SystemClock.elapsedRealtime();
                            Object object = TapState.LOCK;
                            String tabId = tab2.id;
                            tabId.getClass();
                            // The tab id and its timestamp are written under one lock, so a reader
                            // holding ClickThrottleState.LOCK never sees an id paired with another tap's
                            // time.
                            synchronized (ClickThrottleState.LOCK) {
                                ClickThrottleState.pendingId = tabId;
                                ClickThrottleState.pendingTime = SystemClock.elapsedRealtime();
                            }
                        }
                        return UnitResult.INSTANCE;
                    }
                case 16:
                    {
                        ViewPresenter presenter = (ViewPresenter) capturedValue;
                        ViewHolder holder = (ViewHolder) obj;
                        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                        holder.getClass();
                        // Hands every bound holder to the presenter; a null holder fails at the
                        // getClass check first.
                        presenter.attach(holder);
                        return UnitResult.INSTANCE;
                    }
                case 17:
                    {

                        SiteEntry2 it = (SiteEntry2) capturedValue;
                        SiteEntry2 item = (SiteEntry2) obj;
                        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                        item.getClass();
                        // Two entries match by host alone; every other field of SiteEntry2 is
                        // ignored.
                        return NullChecks.areEqual(item.host, it.host);
                    }
                case 18:
                    {
                        return ((Mapper) capturedValue).apply((Integer) obj);
                    }
                case 19:
                    {
                        DirectoryProvider provider = (DirectoryProvider) capturedValue;
                        File file = (File) obj;
                        file.getClass();
                        // Pairs the file with the provider's directory, which is fetched again on
                        // every call.
                        return new FileHandle(provider.getDir(), file);
                    }
                case 20:
                    {
                        Conversation request = (Conversation) capturedValue;
                        PlaybackSnapshot p3 = (PlaybackSnapshot) obj;
                        // Builds a new snapshot from p3 and the captured conversation through
                        // PlaybackSnapshot.copy, using the bit mask 1022.
                        return PlaybackSnapshot.copy(p3, request, null, false, 0L, 0L, false, false, null, null, 1022);
                    }
                case 21:
                    {
                        Mutex lock = (Mutex) capturedValue;
                        Throwable t = (Throwable) obj;
                        // Unlocks whether the Throwable is null or not, so the lock is released on
                        // failure and cancellation as well as on normal completion.
                        lock.unlock(null);
                        return UnitResult.INSTANCE;
                    }
                case 22:
                    {
                        Schema schema = (Schema) capturedValue;
                        int index = (Integer) obj;
                        // Produces a "name: type" label; for example, index 2 gives names[2], then
                        // ": ", then field(2).name(). An index outside names throws
                        // ArrayIndexOutOfBoundsException.
                        return schema.names[index] + ": " + schema.field(index).name();
                    }
                // Appends the argument at the tail of the owner's queue, keeping arrival order.
                case 23:
                    ((ArrayDeque) ((QueueOwner) capturedValue).queue).addLast(obj); return UnitResult.INSTANCE;
                case 24:
                    {
                        Resumable deferred = (DeferredImpl) capturedValue;
                        Throwable t = (Throwable) obj;
                        kotlin.Unit unit = UnitResult.INSTANCE;
                        // Resumes with Unit whatever the Throwable is, so failure and cancellation
                        // release the waiter the same way success does.
                        deferred.resume(unit);
                        return unit;
                    }
                case 25:
                    {
                        Wrapper wrapper = (Wrapper) capturedValue;
                        Throwable t = (Throwable) obj;
                        Resumable deferred = wrapper.target;
                        kotlin.Unit unit = UnitResult.INSTANCE;
                        // Same as tag 24, except the deferred is reached through the wrapper's
                        // target field.
                        deferred.resume(unit);
                        return unit;
                    }
                case 26:
                    {
                        Registrar registrar = (Registrar) capturedValue;
                        CameraSession session = (CameraSession) obj;
                        session.getClass();
                        Holder holder = registrar.holder;
                        // Wraps the session in a new CameraCallback and registers it on the
                        // holder's callbacks. Each call registers a fresh wrapper, so repeated
                        // calls with one session add more than one.
                        CameraCallback cameraCallback = new CameraCallback(session);
                        ProgressCallback progressCallback = (ProgressCallback) holder.callbacks;
                        progressCallback.register(cameraCallback);
                        return UnitResult.INSTANCE;
                    }
                case 27:
                    ((ArrayDeque) ((Holder) capturedValue).pending).addLast(obj); return UnitResult.INSTANCE;
                case 28:
                    {
                        QrScanActivity activity = (QrScanActivity) capturedValue;
                        List barcodes = (List) obj;

                        int NONE_CODE = QrScanActivity.NONE_CODE;
                        barcodes.getClass();
                        // Only the first barcode in the batch is used. Its raw value is trimmed,
                        // and an empty result returns without touching the handled flag.
                        Barcode barcode = (Barcode)CollectionUtils.firstOrNull(barcodes);
                        if(barcode != null) {
                            String value = barcode.getRawValue();
                            if(value != null) text = StringUtils.trim(value).toString();
                        }
                        if(text != null) {
                            if(text.length() == 0) return UnitResult.INSTANCE;
                            // compareAndSet lets only the first non-empty scan through, even if
                            // several batches arrive. That result is then posted to the UI thread.
                            if(activity.scanHandled.compareAndSet(false, true)) {
                                activity.runOnUiThread(new ResultRunnable(activity, text, 6));
                            }
                        }
                        return UnitResult.INSTANCE;
                    }

                default:
                    {
                        Map this$0 = (Map) capturedValue;
                        ErrorInfo item = (ErrorInfo) obj;

                        item.getClass();
                        // True only when every entry's list matches, element by element, the list
                        // stored under the same key in item.results. The loop stops at the first
                        // mismatch with z still false. An empty map gives true.
                        Iterator iterator = this$0.entrySet().iterator();
                        for(;;) {
                            if(!iterator.hasNext()) {
                                z = true;
                                break;
                            }
                            Object object = iterator.next();
                            Map.Entry entry = (Map.Entry)object;
                            CaptureResult.Key key = (CaptureResult.Key)entry.getKey();
                            List v = (List)entry.getValue();
                            key.getClass();
                            if(!CollectionUtils.contentEquals(v, item.results.get(key))) break;
                        }
                        return z;
                    }
            }
        }
    }
