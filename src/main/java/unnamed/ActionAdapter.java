/*
 * Bundles many single-method callbacks into one class: each instance holds a target object and an
 * integer kind, and whichever interface method the caller invokes casts target to the type that
 * method expects and forwards the call to it. In the methods that switch on kind, kind chooses
 * between two or three behaviours; the other methods ignore kind. An instance is therefore usable
 * only through the interfaces whose cast matches its target, and a wrong pairing surfaces as a
 * ClassCastException when the method is called, not at construction.
 */
package unnamed;

import android.os.RemoteException;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.TooltipCompat;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.CeaUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import dev.qki.browser.R;
import dev.qki.browser.ui.HistoryActivity;
import dev.qki.browser.ui.QrScanActivity;
import dev.qki.browser.ui.SettingsActivity;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.NullabilityDetector;
import org.mozilla.javascript.Script;

public final class ActionAdapter implements ValueMapper, ValueObserver, RemoteCall, ContextAction, SampleConsumer,
        IconRefresher, CodecScorer, ChainRenderer, ImageAnalysis.Analyzer, ValueConsumer, ResultCallback2, ResultListener3,
        NullabilityDetector.NullabilityAccessor, ActivityResultHandler, OnCompleteListener, TaskContinuation,
        Deferred.DeferredHandler, MenuItem.OnMenuItemClickListener, VoidFunction {
    /**
     * Chooses the branch in onActivityResult, consume, render and mapWith; the values that pick a
     * specific branch are 21, 0, 11, 7 and 16, and any other value falls to the default case.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match the cast in whichever method
     * is used.
     */
    public final Object target;

    public ActionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object applyVoid(Object obj) {
        // Void has no instances, so the cast succeeds only when the function returns null; any
        // other return value throws ClassCastException.
        return (Void) ((Function1) target).invoke(obj);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 21 treats obj as the camera permission result for QrScanActivity; every other kind
        // treats target as SettingsActivity and ignores obj entirely.
        switch (kind) {
            case 21:
                QrScanActivity qrScanActivity = (QrScanActivity) target;
                boolean granted = (Boolean) obj;
                // A late result for an activity that is finishing or destroyed is dropped, so
                // neither the camera nor a toast is started on a dead activity.
                if (!qrScanActivity.isFinishing() && !qrScanActivity.isDestroyed()) {
                    if (granted) {
                        qrScanActivity.startCamera();
                    } else {
                        // Denial shows a long toast and closes the scanner, which cannot work
                        // without the camera.
                        Toast.makeText(qrScanActivity, R.string.qr_camera_denied, Toast.LENGTH_LONG).show();
                        qrScanActivity.finish();
                    }
                }
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int i = SettingsActivity.STATE_FLAGS;
                // Status is refreshed before the check, so the screen is updated even when no
                // dialog follows.
                settingsActivity.refreshDefaultBrowserStatus();
                // The fallback dialog appears only while the activity is alive and the app is
                // still not the default browser. Its positive button opens settings through
                // ActivityClickListener kind 3. Cancel has a null listener and only dismisses. The
                // message is resolved through the params context and written directly into the
                // builder params.
                if (!settingsActivity.isFinishing() && !DefaultBrowserHelper.isDefaultBrowser(settingsActivity)) {
                    CacheKeyHelper materialAlertDialogBuilder = new CacheKeyHelper(settingsActivity);
                    materialAlertDialogBuilder.setTitle(R.string.settings_default_browser_section);
                    ((AlertParams) materialAlertDialogBuilder.params).message = ((AlertParams) materialAlertDialogBuilder.params).context.getText(R.string.settings_default_browser_fallback_message);
                    materialAlertDialogBuilder.setPositiveButton(R.string.settings_default_browser_open_settings, new ActivityClickListener(settingsActivity, 3));
                    materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    materialAlertDialogBuilder.show();
                }
                break;
        }
    }

    /**
     * Binds the incoming node to the Binding held as target; the node comes from the caller and
     * the binding from construction.
     */
    @Override
    public void accept(Object obj) {
        ((Node) obj).bind((Binding) target);
    }

    /**
     * Forwards to the dispatcher and casts whatever it returns to MappedResult.
     */
    @Override
    public MappedResult apply(Object obj) {
        return (MappedResult) ((CallbackDispatcher2) target).invoke(obj);
    }

    /**
     * Same dispatcher call as apply, but the result is discarded.
     */
    @Override
    public void onChanged(Object obj) {
        ((CallbackDispatcher2) target).invoke(obj);
    }

    @Override
    public int getScore(Object obj) {
        // Scores 1 only when three things hold: the codec MIME type equals either the format's
        // sample MIME type or the CodecUtil alternative, isFormatSupported passes with false as
        // its second argument, and isFormatFunctional passes. Otherwise it scores 0. For example,
        // a codec matching the alternative type but failing isFormatFunctional scores 0.
        TrackFormat oldKey = (TrackFormat) target;
        CodecInfo codecInfo = (CodecInfo) obj;
        return (codecInfo.mimeType.equals(oldKey.sampleMimeType) || codecInfo.mimeType.equals(CodecUtil.getAlternativeMimeType(oldKey))) && codecInfo.isFormatSupported(oldKey, false) && codecInfo.isFormatFunctional(oldKey) ? 1 : 0;
    }

    @Override
    public void execute(RemoteTarget remoteTarget, int i) throws RemoteException {
        // Sends target as the payload under code i; a RemoteException from send propagates to the
        // caller.
        remoteTarget.send(i, (Payload) target);
    }

    /**
     * Passes only the node to the consumer; the chain context is ignored.
     */
    @Override
    public void onResult(Node value, ChainContext it) {
        ((ValueConsumer) target).accept(value);
    }

    @Override
    public void handle(Provider provider) {
        // Runs when the deferred provider becomes available and hands both the listener and the
        // provider to RemoteConfigDeferredProxy.
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
    }

    @Override
    public boolean isNullable(int i) {
        // The accessor is built from the boolean array by compress on every query and is not
        // cached between calls.
        return NullabilityDetector.NullabilityAccessor.compress((boolean[]) target).isNullable(i);
    }

    @Override
    public void onResult(ImageSource value) {
        // pendingCount is incremented under the tracker's lock, but deliver runs after the lock is
        // released, so delivery is not serialized with other holders of that lock.
        RequestTracker tracker = (RequestTracker) target;
        synchronized (tracker.lock) {
            tracker.pendingCount++;
        }
        tracker.deliver(value);
    }

    @Override
    public void consume(long now, ParsableByteArray item) {
        switch (kind) {
            // Kind 0 writes into a FragmentedParser's outputs and any other kind into a
            // SeiParser's; both pass the sample time and data unchanged to CeaUtil.consume.
            case 0 -> CeaUtil.consume(now, item, ((FragmentedParser) target).outputs);
            default -> CeaUtil.consume(now, item, ((SeiParser) target).outputs);
        }
    }

    @Override
    public void refresh() {
        // Copies the button's current content description into its tooltip, so calling refresh
        // after the description changes keeps the two in step.
        CheckableImageButton checkableImageButton = ((EndIconDelegate) target).iconButton;
        TooltipCompat.setTooltipText(checkableImageButton, checkableImageButton.getContentDescription());
    }

    @Override
    public void analyze(ImageProxy image) {
        ((QrScanActivity) target).analyze(image);
    }

    @Override
    public Object render(InterceptorChain interceptorChain, ChainContext t, int i) {
        // Kind 11 just lets the chain proceed with target as the handler. Any other kind checks
        // isSkipping first: if the chain is not skipping, the consumer gets the chain's current
        // node and the chain is finished with ChainOption(0). Either way UnitValue.INSTANCE is
        // returned.
        return switch (kind) {
            case 11 -> interceptorChain.proceed(t, (ChainHandler) target);
            default -> {
                UnitValue result = UnitValue.INSTANCE;
                ResultCallback2 consumer = (ResultCallback2) target;
                if (!interceptorChain.isSkipping()) {
                    consumer.onResult(interceptorChain.current, t);
                    ChainHelpers.finish(interceptorChain, t, i, new ChainOption(0));
                }
                yield result;
            }
        };
    }

    /**
     * Closes the target frame once the task completes, whether it succeeded or failed, and ignores
     * the task's result.
     */
    @Override
    public void onComplete(Task value) {
        ((ImageProxy) target).close();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        HistoryActivity historyActivity = (HistoryActivity) target;
        int i = HistoryActivity.STATE_FLAGS;
        // Only the clear-all item is handled; any other id returns false so other handlers can
        // process it.
        if (menuItem.getItemId() != R.id.menu_history_clear_all) {
            return false;
        }
        // Clearing runs in a coroutine on the activity's scope, so the click returns true at once,
        // before the history is actually cleared.
        Coroutines.launch(ActivityScope.of(historyActivity), null, null, (scope, cont) -> HistoryLoadContinuation.INSTANCE.clearHistory(historyActivity, (Continuation) cont), 3);
        return true;
    }

    /**
     * Builds a SplitIterator over input, with target as its character filter.
     */
    public Iterator matchIterator(TextSplitter value, CharSequence input) {
        CharFilter filter = (CharFilter) target;
        return new SplitIterator(value, input, filter);
    }

    /**
     * Kinds 7 and 16 apply the target mapper to right and ignore left. Other kinds treat right as
     * a List and map every element through an ElementMapper that pairs the transformer with left.
     */
    public Object mapWith(Object left, Object right) {
        return switch (kind) {
            case 7 -> ((Mapper) target).apply(right);
            case 16 -> ((Mapper) target).apply(right);
            default -> {
                ListTransformer transformer = (ListTransformer) target;
                yield Lists.mapAll((List) (Collection) right, new ElementMapper(transformer, left));
            }
        };
    }

    @Override
    public Object run(Context context) {
        Script script = (Script) target;
        // The body of Rhino's JavaAdapter.runScript lambda (private there): run in the global scope.
        ScriptableObject global = ScriptRuntime.getGlobal(context);
        script.exec(context, global, global);
        // The global scope object is returned, not the value the script evaluates to.
        return global;
    }

    @Override
    public Object then(PageData task) {
        // Continuation step: each page result goes to SessionReportingCoordinator.b together with
        // the coordinator held as target.
        return SessionReportingCoordinator.b((SessionReportingCoordinator) target, task);
    }
}
